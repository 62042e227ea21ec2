/*
 * Declares two option text views and three bound variables held in protected fields: a FontItem
 * and two boolean flags. The constructor stores only the views; subclasses implement the three
 * abstract setters that fill those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapters.FontItem;

public abstract class OptionDialogBinding extends ViewDataBinding {
  public final TextView optionOneText;

  public final TextView optionTwoText;

  protected FontItem option;

  protected boolean flagOne;

  protected boolean flagTwo;

  protected OptionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView optionOneText, TextView optionTwoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOneText = optionOneText;
    this.optionTwoText = optionTwoText;
  }

  public abstract void setOption(FontItem option);

  public abstract void setFlagOne(boolean flagOne);

  public abstract void setFlagTwo(boolean flagTwo);
}
