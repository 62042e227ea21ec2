package app.animation.core;

/**
 * Changes an animated point in place before it is applied, e.g. from values to pixels.
 */
public interface Updater {
    void update(float[] point);
}
