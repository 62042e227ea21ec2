/*
 * Turns AnimationState into a timed animation. An ObjectAnimator drives phase from 0 to 1 over the
 * given duration, and this object receives each frame and lifecycle event. On end or cancel it
 * hands the instance back through release.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import app.animation.core.Target;
import app.animation.core.Updater;

public abstract class PhaseAnimator extends AnimationState implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    protected float phase;
    protected ObjectAnimator animator;
    protected float startX, startY;

    public PhaseAnimator(Target target, float endX, float endY, Updater updater, View view, float startX, float startY, long duration) {
        super(target, endX, endY, updater, view);
        this.startX = startX;
        this.startY = startY;

        // The property is looked up by name, so the animator calls setPhase through reflection;
        // renaming that setter breaks the animation.
        animator = ObjectAnimator.ofFloat(this, "phase", 0, 1);
        animator.setDuration(duration);

        animator.addUpdateListener(this);
        animator.addListener(this);
    }

    /** Called by the animator for its "phase" property. */
    public void setPhase(float phase) {
        this.phase = phase;
    }

    @Override
    public void run() {
        // Must run on a thread with a Looper, as Android's animator requires.
        animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls end after cancel as well, so a cancelled animation reaches release twice;
        // an IllegalArgumentException from release is ignored.
        try {
            release();
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        try {
            release();
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public abstract void release();
}
