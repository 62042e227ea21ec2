/*
 * Maps a layout with a coordinator root, an included app bar and a content frame onto
 * ActivitySettingsBinding, with no bound variables. The four-slot array from mapBindings holds the
 * root at slot 0, the app bar at slot 1 and the two id-mapped views at 2 and 3. The constructor
 * keeps the root in its own field, because the base type has no field for it. It ends with
 * invalidateAll, so one empty binding pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.R;

public class CollectionsContentBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final SparseIntArray sViewIndexes;
    private long mDirtyFlags;
    @NonNull
    private final CoordinatorLayout rootCoordinator;
    @Nullable
    private final AppBarBinding mIncludedBinding;

    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.activity_collections, 2);
        sViewIndexes.put(R.id.content, 3);
    }

    private CollectionsContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (FrameLayout) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.mIncludedBinding = bindings[1] != null ? AppBarBinding.bind((View) bindings[1]) : null;
        // rootCoordinator is a final field that can only be assigned after super returns, and it
        // must be set before the setTag call below uses it.
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CollectionsContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIndexes));
    }

    public void invalidateAll() {
        synchronized ((Object) this) {
            // Any nonzero value marks the binding pending, and 1 is the only bit used here.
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
        // No observable slots exist, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate. Clearing the flags ends the pending state that
        // invalidateAll set.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
