/*
 * Holds the watch-ad dialog's views as final fields: a buttons layout, a constraint root layout, a
 * title, yes and no text views and a watching-ad text view. The constructor stores whatever views
 * the subclass passes in, and the class declares no bound variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WatchAdDialogBinding extends ViewDataBinding {
  public final LinearLayout buttonsLayout;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView watchAdTitle;

  public final AppCompatTextView watchAdYes;

  public final TextView textWatchingAd;

  public final AppCompatTextView watchAdNo;

  protected WatchAdDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, ConstraintLayout rootLayout, AppCompatTextView watchAdTitle,
      AppCompatTextView watchAdYes, TextView textWatchingAd, AppCompatTextView watchAdNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.rootLayout = rootLayout;
    this.watchAdTitle = watchAdTitle;
    this.watchAdYes = watchAdYes;
    this.textWatchingAd = textWatchingAd;
    this.watchAdNo = watchAdNo;
  }
}
