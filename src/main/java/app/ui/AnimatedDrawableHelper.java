package app.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public abstract class AnimatedDrawableHelper {
  /**
   * Animatable2 exists only from API 23, so older devices must pass an Animatable2Compat; any other drawable
   * there throws ClassCastException.
   */
  public static AnimationController create(Drawable drawable) {
    if (Build.VERSION.SDK_INT < 23) {
      return new AnimationController.VectorAnimationController((Animatable2Compat) drawable);
    }
    // From API 23, anything that is not an Animatable2Compat must implement Animatable2 or the cast throws.
    if (drawable instanceof Animatable2Compat) {
      return new AnimationController.VectorAnimationController((Animatable2Compat) drawable);
    } else {
      return new AnimationController.AnimatedDrawableController((Animatable2) drawable);
    }
  }
}
