/*
 * Moves a point in a straight line from a start point to an end point on each animator update,
 * passing it to the updater and then to the target. Instances come from a shared static pool
 * through obtain, and they go back to it when the animation ends or is cancelled.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import app.animation.core.Pool;
import app.animation.core.Target;
import app.animation.core.Updater;

public class PooledMoveAnimator extends PhaseAnimator {
    /**
     * Shared by all instances; the blank instance passed in has no target, view or updater.
     */
    private static Pool pool = Pool.create(4, new PooledMoveAnimator(null, 0, 0, null, null, 0, 0, 0));

    static {
        pool.setGrowthFactor(0.5f);
    }

    public PooledMoveAnimator(Target target, float endX, float endY, Updater updater, View view, float startX, float startY, long duration) {
        super(target, endX, endY, updater, view, startX, startY, duration);
    }

    /**
     * Reuses the pooled instance's ObjectAnimator with its listeners still attached; only its
     * duration changes.
     */
    public static PooledMoveAnimator obtain(Target target, float endX, float endY, Updater updater, View view, float startX, float startY, long duration) {
        // 1. Obtain from pool
        PooledMoveAnimator animator = (PooledMoveAnimator) pool.acquire();

        // 2. Reset/update all fields with provided values
        animator.target = target;
        animator.endX = endX;
        animator.endY = endY;
        animator.updater = updater;
        animator.view = view;
        animator.startX = startX;
        animator.startY = startY;
        animator.animator.setDuration(duration);
        // 3. Return reset instance
        return animator;
    }

    public static void recycle(PooledMoveAnimator animator) {
        pool.release(animator);
    }

    @Override
    protected Pool.Poolable createNew() {
        return new PooledMoveAnimator(null, 0, 0, null, null, 0, 0, 0);
    }

    @Override
    public void release() {
        recycle(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Linear interpolation: start (0,0), end (100,50) and phase 0.25 give (25,12.5).
        point[0] = startX + (endX - startX) * phase;
        point[1] = startY + (endY - startY) * phase;
        updater.update(point);
        target.apply(point, view);
    }
}
