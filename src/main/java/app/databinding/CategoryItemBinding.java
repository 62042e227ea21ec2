/*
 * Holds typed references to the views of one category item row: its constraint container, a colour
 * frame, an icon view and the title and count text views. The constructor assigns them once, from
 * the views its subclass finds, and the class declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class CategoryItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout colourFrame;

  public final IconicsImageView iconicsImage;

  public final TextView titleText;

  public final TextView countText;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout colourFrame, IconicsImageView iconicsImage,
      TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.colourFrame = colourFrame;
    this.iconicsImage = iconicsImage;
    this.titleText = titleText;
    this.countText = countText;
  }
}
