package app.lazy;

import kotlin.Pair;

public abstract class PairFactory {

    /**
     * Each call allocates a new Pair from the two arguments, in order.
     */
    public static final Pair create(Object first, Object second) {
        return new Pair(first, second);
    }

}
