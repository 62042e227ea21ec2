package app.animation.core;

import android.view.View;

/**
 * Applies an animated point to a view.
 */
public interface Target {
    void apply(float[] point, View view);
}
