package app.lazy;

public abstract class PairFactory {

    /**
     * Each call allocates a new ValuePair from the two arguments, in order.
     */
    public static final ValuePair create(Object first, Object second) {
        return new ValuePair(first, second);
    }

}
