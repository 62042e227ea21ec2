/*
 * Exposes the help screen's scroll view and web view as final fields, set once from the views that
 * a subclass locates in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class HelpBinding extends ViewDataBinding {
  public final ScrollView helpScrollView;

  public final WebView helpWebView;

  protected HelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView helpScrollView, WebView helpWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpScrollView = helpScrollView;
    this.helpWebView = helpWebView;
  }
}
