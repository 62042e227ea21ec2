/*
 * Holds one font picker row's name, sample text, typeface and size, which the row's binding reads
 * through the getters. Two static helpers apply a size in scaled pixels, so it follows the user's
 * font scale, and map a visibility flag to VISIBLE or GONE.
 */
package adapters;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * One row of the font picker: the font's name, a sample drawn in it and the sample's size in sp.
 */
public class FontItem {
    private final String name;
    private final String sampleText;
    private final Typeface typeface;
    private final int textSize;

    public FontItem(String name, String sampleText, Typeface typeface, int textSize) {
        this.name = name;
        this.sampleText = sampleText;
        this.typeface = typeface;
        this.textSize = textSize;
    }

    public String getName() {
        return name;
    }

    public String getSampleText() {
        return sampleText;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextSize() {
        return textSize;
    }

    public static void setTextSize(TextView view, int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes up no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
