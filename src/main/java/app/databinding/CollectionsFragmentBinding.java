/*
 * Concrete binding for the collections fragment layout, with no variables. The private constructor
 * takes the views found by mapBindings, hands five of them to the base class, wraps the included
 * app bar, and queues one pass. That pass only clears the dirty flags, so hasPendingBindings
 * reports true from construction until the pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.R;
import com.mikepenz.iconics.view.IconicsImageView;

public class CollectionsFragmentBinding extends CollectionsContentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout rootCoordinator;
    @Nullable
    private final AppBarBinding emptyElementBinding;

    private long dirtyFlags = -1L;

    public CollectionsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: 0 is the root coordinator, 1 the included app bar, and 2 to 6 are
        // filled through the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value is only tested against zero; no view reads any bit.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so the pass only clears the flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    static {
        // Each id maps to the array index the private constructor casts at, so the two must be
        // kept in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_collections, 2);
        sViewsWithIds.put(R.id.annotations_list, 3);
        sViewsWithIds.put(R.id.emptyElement, 4);
        sViewsWithIds.put(R.id.emptyElementIconics, 5);
        sViewsWithIds.put(R.id.emptyElementTextview, 6);
    }

    private CollectionsFragmentBinding(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[2], (ListView)bindings[3], (ConstraintLayout)bindings[4], (IconicsImageView)bindings[5], (TextView)bindings[6]);
        // Slot 1 may be null, in which case emptyElementBinding is null too. Otherwise the app bar
        // view gets its own binding.
        this.emptyElementBinding = bindings[1] != null ? AppBarBinding.bind((View)bindings[1]) : null;
        this.rootCoordinator = (CoordinatorLayout)bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootCoordinator.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
