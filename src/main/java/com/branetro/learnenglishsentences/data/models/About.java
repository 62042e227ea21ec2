package com.branetro.learnenglishsentences.data.models;

/**
 * One row of the about screen: an icon and its text.
 */
public class About {
    private final int drawableId;
    private final String text;

    public About(int drawableId, String text) {
        this.drawableId = drawableId;
        this.text = text;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getText() {
        return text;
    }
}
