/*
 * Binds one Annotation to a row of two text views, one for the annotation text and one for its
 * words. setAnnotation stores the value, ORs bit 1 into the dirty flags and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then
 * writes both texts when either bit is set. The constructor takes the views from mapBindings at
 * fixed indices and ends with invalidateAll, so a first full pass is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.data.models.Annotation;

public class AnnotationItemBinding extends AnnotationBaseBinding {
    @NonNull
    private final LinearLayout annotationLayout;
    @NonNull
    private final TextView annotationText;
    @NonNull
    private final TextView wordText;
    /**
     * Starts at -1 so hasPendingBindings is true until the constructor's invalidateAll sets bit 2.
     */
    private long dirtyFlags = -1L;

    public AnnotationItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 slots, one for each index the private constructor reads:
        // the layout at 0 and the two texts at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    @Override
    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        // Flag updates are synchronized because executeBindings reads and clears them under the
        // same lock.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Property listeners are told first; the views themselves change only when executeBindings
        // runs.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so an earlier bit 1 is overwritten. Mask 3 covers bit
            // 2, so the next pass still writes every view.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Annotation annotation;
        synchronized (this) {
            // Copying and clearing together means a setter called during this pass sets fresh bits
            // and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        annotation = this.annotation;
        String annotationText = null;
        String wordText = null;
        if ((dirtyFlags & 3L) != 0L) {
            // A null annotation leaves both strings null, which empties both text views.
            if (annotation != null) {
                annotationText = annotation.annotation;
                wordText = annotation.words;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.annotationText, annotationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordText, wordText);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so callers must use setAnnotation.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Null means mapBindings gets no id table, so only the tagged views at indices 0 to 2 are
     * found.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private AnnotationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.annotationLayout = (LinearLayout)bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.annotationLayout.setTag(null);
        this.annotationText = (TextView)bindings[1];
        this.annotationText.setTag(null);
        this.wordText = (TextView)bindings[2];
        this.wordText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
