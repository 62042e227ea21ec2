/*
 * Abstract base for the annotation item binding: it holds the Annotation variable and declares its
 * setter, leaving dirty tracking and view updates to the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.data.models.Annotation;

/**
 * Base class for the data bindings.
 */
public abstract class AnnotationBaseBinding extends ViewDataBinding {
    /**
     * Null until the subclass setter stores a value; the subclass reads it during its binding
     * pass.
     */
    protected Annotation annotation;

  public abstract void setAnnotation(@Nullable Annotation annotation);

  protected AnnotationBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
