package app.animation.core;

import android.view.View;

/**
 * Applies an animated point to a view.
 */
public interface Target {
    /** Moves the view so that its translation is the point. */
    Target TRANSLATE = (point, view) -> {
        view.setTranslationX(point[0]);
        view.setTranslationY(point[1]);
    };

    void apply(float[] point, View view);
}
