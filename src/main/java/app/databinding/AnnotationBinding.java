/*
 * Declares the typed view handles for the annotation layout and the annotation text it shows.
 * Concrete subclasses supply the views from the inflated tree and implement setAnnotation, which
 * stores into mAnnotation and schedules a rebind. getAnnotation just returns that stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class AnnotationBinding extends ViewDataBinding {
  public final LinearLayout annotationLayout;

  public final EditText annotationEditText;

  public final ListView annotationsList;

  public final LinearLayout existingAnnotationsLayout;

  /**
   * Holds the last value passed to setAnnotation and stays null until it is first called.
   */
  protected String mAnnotation;

  protected AnnotationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout annotationLayout, EditText annotationEditText, ListView annotationsList,
      LinearLayout existingAnnotationsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annotationLayout = annotationLayout;
    this.annotationEditText = annotationEditText;
    this.annotationsList = annotationsList;
    this.existingAnnotationsLayout = existingAnnotationsLayout;
  }

  public abstract void setAnnotation(String annotation);

  public String getAnnotation() {
    return mAnnotation;
  }
}
