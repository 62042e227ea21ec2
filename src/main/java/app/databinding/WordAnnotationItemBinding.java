/*
 * Binds one WordAnnotation's word to a text view inside a linear layout. setWordAnnotation stores
 * the value, ORs bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * takes and clears the flags under the lock and writes the word when either bit is set. The
 * constructor takes the views at indices 0 and 1 from mapBindings and ends by queueing a full
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.data.models.WordAnnotation;

public class WordAnnotationItemBinding extends WordAnnotationBaseBinding {

    @NonNull
    private final LinearLayout wordLayout;
    /**
     * Starts at -1 so a pass is pending until the constructor's invalidateAll narrows the flags to bit
     * 2.
     */
    private long dirtyFlags = -1L;

    public WordAnnotationItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 2 slots: 0 is the layout and 1 is the word text passed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    @Override
    public void setWordAnnotation(WordAnnotation wordAnnotation) {
        this.wordAnnotation = wordAnnotation;
        synchronized (this) {
            // Bit 1 is within mask 3, so the next pass rewrites the word.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is also within mask 3. The assignment overwrites bit 1, which needs the same
            // work anyway.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        WordAnnotation wordAnnotation;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter called during the pass marks new bits and
            // triggers another pass.
            this.dirtyFlags = 0L;
        }

        wordAnnotation = this.wordAnnotation;
        String wordText = null;
        if ((dirtyFlags & 3L) != 0L) {
            // A null annotation leaves the string null, which empties the view.
            if (wordAnnotation != null) {
                wordText = wordAnnotation.getWord();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordText, wordText);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so callers must use setWordAnnotation.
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

    private static final SparseIntArray sViewsWithIds = null;

    private WordAnnotationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.wordLayout = (LinearLayout)bindings[0];
        this.wordLayout.setTag(null);
        // wordText is a base-class field assigned by super, so its tag is cleared here after that
        // call.
        this.wordText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
