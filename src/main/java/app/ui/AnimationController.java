/*
 * Offers one start and stop interface over two animation types, one for Animatable2Compat
 * drawables and one for framework Animatable2 drawables. Both work the same way: start registers a
 * restart-on-end callback and starts the drawable, and stop removes the callback and stops it.
 */
package app.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public interface AnimationController {

  void start();

  void stop();

  /**
   * Loops an Animatable2Compat animation by starting it again from its end callback.
   */
  class VectorAnimationController implements AnimationController {
    private final Animatable2Compat drawable;
    private final Animatable2Compat.AnimationCallback callback;
    private boolean running;

    VectorAnimationController(final Animatable2Compat vectorDrawable) {
      this.drawable = vectorDrawable;
      // Restart the animation every time it ends, so it loops.
      this.callback = new Animatable2Compat.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
          vectorDrawable.start();
        }
      };
    }

    @Override
    public void start() {
      running = true;
      // The callback is registered before starting so the end of this very run is already
      // observed.
      drawable.registerAnimationCallback(callback);
      drawable.start();
    }

    @Override
    public void stop() {
      running = false;
      // The callback is removed before stopping, so an end reported by the stop cannot restart the
      // animation.
      drawable.unregisterAnimationCallback(callback);
      drawable.stop();
    }
  }

  class AnimatedDrawableController implements AnimationController {
    private final Animatable2 drawable;
    private final Animatable2.AnimationCallback callback;
    private boolean running;

    AnimatedDrawableController(final Animatable2 animatable) {
      this.drawable = animatable;
      // Restart the animation every time it ends, so it loops.
      this.callback = new Animatable2.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
          animatable.start();
        }
      };
    }

    @Override
    public void start() {
      running = true;
      // Same order as the compat controller: register, then start.
      drawable.registerAnimationCallback(callback);
      drawable.start();
    }

    @Override
    public void stop() {
      running = false;
      // Removing the callback first keeps stop from looping back into start.
      drawable.unregisterAnimationCallback(callback);
      drawable.stop();
    }
  }
}
