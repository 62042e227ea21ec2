/*
 * Maps a layout with no bound variables onto the CollectionsBinding fields. The constructor fills
 * a nine-slot array through mapBindings and sViewIndexes, passes the views up, binds the included
 * app bar from slot 1 and calls invalidateAll. The dirty flag that call sets is cleared only by
 * executeBindings, which writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.ui.sentence.SingleScrollListView;
import com.mikepenz.iconics.view.IconicsImageView;

public class CollectionsBindingImpl extends CollectionsBinding {

    @Nullable
    private static final SparseIntArray sViewIndexes;
    private long mDirtyFlags;
    @Nullable
    private final AppBarBinding mIncludedBinding;

    static {
        // Slots 2 to 8 hold views found by id. Slot 0 is the root coordinator and slot 1 the
        // included app bar, both filled from layout tags.
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.activity_collections, 2);
        sViewIndexes.put(R.id.sentences_list, 3);
        sViewIndexes.put(R.id.emptyElement, 4);
        sViewIndexes.put(R.id.emptyElementIconics, 5);
        sViewIndexes.put(R.id.emptyElementTextview, 6);
        sViewIndexes.put(R.id.cardView_Adview, 7);
        sViewIndexes.put(R.id.ad_frame, 8);
    }

    private CollectionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (FrameLayout) bindings[8],
                (MaterialCardView) bindings[7],
                (ConstraintLayout) bindings[4],
                (IconicsImageView) bindings[5],
                (TextView) bindings[6],
                (CoordinatorLayout) bindings[0],
                (SingleScrollListView) bindings[3]
        );
        // -1 keeps the binding marked as pending until invalidateAll replaces it with 1.
        this.mDirtyFlags = -1L;
        this.coordinatorRoot.setTag(null);
        // A null slot leaves mIncludedBinding null instead of binding a view that was not found.
        this.mIncludedBinding = bindings[1] != null ? AppBarBinding.bind((View) bindings[1]) : null;
        setRootTag(root);
        invalidateAll();
    }

    public CollectionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIndexes));
    }

    public void invalidateAll() {
        synchronized ((Object) this) {
            // Bit 1 is the only flag this class uses. Any nonzero value makes hasPendingBindings
            // return true until executeBindings runs.
            this.mDirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write, so the pass only clears the pending
            // state.
            this.mDirtyFlags = 0L;
        }
    }
}
