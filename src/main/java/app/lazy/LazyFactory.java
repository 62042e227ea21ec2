package app.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public abstract class LazyFactory {

    /**
     * Both overloads pass straight through to kotlin.LazyKt and add no logic.
     */
    public static Lazy create(LazyThreadSafetyMode initializer, Function0 lock) {
        return LazyKt.lazy(initializer, lock);
    }

    public static Lazy create(Function0 lock) {
        return LazyKt.lazy(lock);
    }

}
