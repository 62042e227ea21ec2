/*
 * Abstract base for the word annotation binding. It holds the WordAnnotation variable and the
 * single word text view, which the constructor stores once; a subclass implements the setter and
 * writes the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.data.models.WordAnnotation;

/**
 * Base class for the data bindings.
 */
public abstract class WordAnnotationBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordText;

    /**
     * Null until the subclass setter stores a value; it is read during the subclass's binding
     * pass.
     */
    protected WordAnnotation wordAnnotation;

  public abstract void setWordAnnotation(@Nullable WordAnnotation wordAnnotation);

  protected WordAnnotationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView wordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordText = wordText;
  }
}
