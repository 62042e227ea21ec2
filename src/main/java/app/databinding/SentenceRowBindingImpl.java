/*
 * Binds one Sentence to a row's two text views, one for the target sentence and one for the
 * first-known sentence. The eight-slot array from mapBindings holds the root at 0, the two text
 * views at 1 and 2, and five id-mapped views at 3 to 7. setSentence and invalidateAll set separate
 * dirty bits and request a rebind. executeBindings clears the flags under the lock and rewrites
 * both texts if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Sentence;

public class SentenceRowBindingImpl extends SentenceRowBinding {

    @Nullable
    private static final SparseIntArray sViewIndexes;
    private long mDirtyFlags;

    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.background_layout, 3);
        sViewIndexes.put(R.id.row_item_flipper, 4);
        sViewIndexes.put(R.id.add_favourite_one, 5);
        sViewIndexes.put(R.id.read_sentence, 6);
        sViewIndexes.put(R.id.add_favourite, 7);
    }

    public SentenceRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIndexes));
    }

    private SentenceRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CheckBox) bindings[7],
                (CheckBox) bindings[5],
                (CardView) bindings[3],
                (TextView) bindings[1],
                (FrameLayout) bindings[0],
                (ImageButton) bindings[6],
                (ViewFlipper) bindings[4],
                (TextView) bindings[2]
        );
        // Any nonzero placeholder works here, because invalidateAll assigns 2 before the
        // constructor returns.
        this.mDirtyFlags = -1L;
        this.firstKnownText.setTag(null);
        this.rootLayout.setTag(null);
        this.targetText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSentence(@Nullable Sentence sentence) {
        this.sentence = sentence;
        synchronized ((Object) this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies id 11, the same id SentenceLearnBindingImpl uses for its sentence.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized ((Object) this) {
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
        // The flags are read and cleared together, so a setSentence during the pass sets bit 0
        // again for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Sentence sentence = this.sentence;
        String firstKnownSentence = null;
        String targetSentence = null;
        // Both getters are called only when a bit is set and a sentence exists; otherwise both
        // values stay null. For example, setSentence(null) gives flags 1, 1 & 3 = 1, and both
        // views are cleared.
        if ((dirtyFlags & 3L) != 0 && sentence != null) {
            targetSentence = sentence.getTargetSentence();
            firstKnownSentence = sentence.getFirstKnownSentence();
        }
        // Uses the same mask as above, so the views are written exactly when the values were
        // computed.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.firstKnownText, firstKnownSentence);
            TextViewBindingAdapter.setText(this.targetText, targetSentence);
        }
    }
}
