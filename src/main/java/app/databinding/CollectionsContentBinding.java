/*
 * Abstract base that holds the collections screen's views: a layout, the annotations list, and an
 * empty-state group with an icon and a text. It does no binding itself. A subclass finds the views
 * and passes them to the constructor, which stores each one in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class CollectionsContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityCollections;

  @NonNull
  public final ListView annotationsList;

  @NonNull
  public final ConstraintLayout emptyElement;

  @NonNull
  public final IconicsImageView emptyElementIconics;

  @NonNull
  public final TextView emptyElementTextview;

  protected CollectionsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityCollections, ListView annotationsList,
      ConstraintLayout emptyElement, IconicsImageView emptyElementIconics,
      TextView emptyElementTextview) {
    // super must run first. Each field is then assigned exactly once, so the views stay fixed for
    // the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCollections = activityCollections;
    this.annotationsList = annotationsList;
    this.emptyElement = emptyElement;
    this.emptyElementIconics = emptyElementIconics;
    this.emptyElementTextview = emptyElementTextview;
  }
}
