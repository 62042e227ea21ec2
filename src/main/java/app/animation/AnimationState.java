/*
 * Holds what each pooled animation needs: the target and view to apply a point to, an end point,
 * an updater and a reusable point buffer.
 */
package app.animation;

import android.view.View;

import app.animation.core.Pool;
import app.animation.core.Target;
import app.animation.core.Updater;

public abstract class AnimationState extends Pool.Poolable implements Runnable {
    protected Target target;
    protected float endX, endY;
    /**
     * Index 0 is x and index 1 is y; it is refilled on each frame instead of being reallocated.
     */
    protected float[] point = new float[2];
    protected Updater updater;
    protected View view;

    public AnimationState(Target target, float endX, float endY, Updater updater, View view) {
        this.target = target;
        this.endX = endX;
        this.endY = endY;
        this.updater = updater;
        this.view = view;
    }
}
