/*
 * Binds one Sentence to the two text views of SentenceLearnBinding. setSentence stores the
 * sentence, sets bit 0 and requests a rebind, while invalidateAll sets bit 1. executeBindings
 * reads and clears the flags under the lock. When either bit was set, it writes the sentence's
 * target text, or null when there is no sentence.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Sentence;

public class SentenceLearnBindingImpl extends SentenceLearnBinding {

    @Nullable
    private static final SparseIntArray sViewIndexes;
    private long mDirtyFlags;

    static {
        sViewIndexes = new SparseIntArray();
        // The read button and check box are found by id at slots 3 and 4. Slots 0 to 2, the root
        // and the two text views, come from layout tags.
        sViewIndexes.put(R.id.read_sentence, 3);
        sViewIndexes.put(R.id.add_favourite, 4);
    }

    public SentenceLearnBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIndexes));
    }

    private SentenceLearnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so the sentence is not observed, and changes inside it show only
        // after setSentence or invalidateAll.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[4],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (ImageButton) bindings[3],
                (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSentence(@Nullable Sentence sentence) {
        this.sentence = sentence;
        synchronized ((Object) this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized ((Object) this) {
            // Bit 1 is separate from the setter's bit 0, and the 3L mask in executeBindings
            // accepts either one.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ((Object) this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Sentence sentence = this.sentence;
        String targetSentence = null;
        // Mask 3 covers both bits. After setSentence the flags are 1 and 1 & 3 = 1; after
        // invalidateAll they are 2 and 2 & 3 = 2. Either way the text is written.
        if ((dirtyFlags & 3L) != 0 && sentence != null) {
            targetSentence = sentence.getTargetSentence();
        }
        // The views are written even when the sentence is null, which clears their text.
        if ((3L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, targetSentence);
            TextViewBindingAdapter.setText(this.secondaryText, targetSentence);
        }
    }
}
