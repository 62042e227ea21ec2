package app.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.vectordrawable.graphics.drawable.b_2;

public abstract class AnimatedDrawableHelper {
  /**
   * Animatable2 exists only from API 23, so older devices must pass a b_2; any other drawable
   * there throws ClassCastException.
   */
  public static AnimationController create(Drawable drawable) {
    if (Build.VERSION.SDK_INT < 23) {
      return new AnimationController.VectorAnimationController((b_2) drawable);
    }
    // From API 23, anything that is not a b_2 must implement Animatable2 or the cast throws.
    if (drawable instanceof b_2) {
      return new AnimationController.VectorAnimationController((b_2) drawable);
    } else {
      return new AnimationController.AnimatedDrawableController((Animatable2) drawable);
    }
  }
}
