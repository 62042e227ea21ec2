/*
 * Draws and measures spanned text in a given Typeface, faking styles the paint had that the new
 * typeface lacks.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
  private final Typeface typeface;

  public CustomTypefaceSpan(String family, Typeface type) {
    super(family);
    this.typeface = type;
  }

  private static void applyTypeface(Paint paint, Typeface type) {
    Typeface currentType = paint.getTypeface();
    int oldStyle = currentType == null ? 0 : currentType.getStyle();
    // E.g. old style BOLD (1) and new style NORMAL (0) give 1 & ~0 = 1, so bold is faked; a
    // BOLD_ITALIC (3) new typeface gives 0 and fakes nothing.
    int fakeStyle = oldStyle & ~type.getStyle();

    if ((fakeStyle & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }

    if ((fakeStyle & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }

    paint.setTypeface(type);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    applyTypeface(ds, this.typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyTypeface(paint, this.typeface);
  }
}
