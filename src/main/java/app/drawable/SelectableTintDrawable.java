/*
 * Tints a drawable with one colour when the view is selected and another otherwise, by swapping an
 * SRC_IN colour filter whenever the drawable's state changes.
 */
package app.drawable;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectableTintDrawable extends StateListDrawable {
  private int normalColor;
  private int selectedColor;

  public SelectableTintDrawable(Drawable drawable, int normalColor, int selectedColor) {
    Drawable d = drawable.mutate();
    // The selected state is added first because a state list uses its first matching entry; the
    // empty set matches any state, so it must come last.
    addState(new int[]{android.R.attr.state_selected}, d);
    addState(new int[]{}, d);
    this.normalColor = normalColor;
    this.selectedColor = selectedColor;
  }

  public SelectableTintDrawable(Drawable normalDrawable, Drawable selectedDrawable, int normalColor, int selectedColor) {
    Drawable normal = normalDrawable.mutate();
    Drawable selected = selectedDrawable.mutate();
    addState(new int[]{android.R.attr.state_selected}, selected);
    addState(new int[]{}, normal);
    this.normalColor = normalColor;
    this.selectedColor = selectedColor;
  }

  @Override
  public boolean isStateful() {
    return true;
  }

  @Override
  protected boolean onStateChange(int[] states) {
    boolean selected = false;

    for (int state : states) {
      if (state == android.R.attr.state_selected)
        selected = true;
    }

    if (selected) {
      // SRC_IN keeps the drawable's shape but paints every visible pixel in the chosen colour.
      super.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
    } else {
      super.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
    }

    return super.onStateChange(states);
  }
}
