package app.lazy;

import functions.Producer;

public abstract class LazyFactory extends LazyFactoryBase {

    /**
     * Both overloads pass straight through to LazyCreator and add no logic.
     */
    public static Lazy create(LazyMode initializer, Producer lock) {
        return LazyCreator.create(initializer, lock);
    }

    public static Lazy create(Producer lock) {
        return LazyCreator.create(lock);
    }

}
