/*
 * A singleton value with a private constructor whose only behavior is printing itself as
 * kotlin.Unit.
 */
package app.lazy;

public final class UnitValue {

    public String toString() {
        return "kotlin.Unit";
    }

    public final static UnitValue instance;

    private UnitValue() {
    }

    static {
        instance = new UnitValue();
    }

}
