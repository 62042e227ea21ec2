// Stand-in for MPAndroidChart's DataRenderer (not served by a registry): only the paint the bars are drawn with.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

public class DataRenderer {
    private final Paint paintRender = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getPaintRender() {
        return paintRender;
    }
}
