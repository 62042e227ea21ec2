package app.animation.core;

import java.util.ArrayList;

/**
 * A pool of reusable objects, made from a prototype. When it runs empty it grows by its capacity
 * times the growth factor (at least one object).
 */
public final class Pool {
    /**
     * An object that can be kept in a pool; createNew makes another one of its kind.
     */
    public abstract static class Poolable {
        protected abstract Poolable createNew();
    }

    private final Poolable prototype;
    private final ArrayList<Poolable> objects = new ArrayList<>();
    private int capacity;
    private float growthFactor = 1f;

    private Pool(int capacity, Poolable prototype) {
        this.capacity = capacity;
        this.prototype = prototype;
        fill(capacity);
    }

    public static Pool create(int size, Poolable prototype) {
        return new Pool(size, prototype);
    }

    public synchronized void setGrowthFactor(float factor) {
        if (factor < 0 || factor > 1) {
            throw new IllegalArgumentException("Growth factor must be between 0 and 1");
        }
        growthFactor = factor;
    }

    public synchronized Poolable acquire() {
        if (objects.isEmpty()) {
            int added = Math.max(1, (int) (capacity * growthFactor));
            fill(added);
            capacity += added;
        }
        return objects.remove(objects.size() - 1);
    }

    /**
     * Throws IllegalArgumentException when the object is already in the pool.
     */
    public synchronized void release(Poolable object) {
        if (objects.contains(object)) {
            throw new IllegalArgumentException("The object is already in the pool");
        }
        objects.add(object);
    }

    private void fill(int count) {
        for (int i = 0; i < count; i++) {
            objects.add(prototype.createNew());
        }
    }
}
