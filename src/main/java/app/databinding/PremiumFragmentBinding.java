/*
 * Binds a PremiumViewModel to the premium screen and keeps the pager view enabled only while the
 * view model's billing-flow LiveData is not true. setPremiumViewModel marks bit 2, a change in the
 * observed LiveData marks bit 1 through onFieldChange and onLoadingChanged, and invalidateAll
 * marks bit 4. Any of these bits lies in mask 7, which makes executeBindings re-read the LiveData,
 * register it again as local field 0 and set the enabled state. The constructor declares one local
 * field to match that single registration.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.ui.premium.PremiumViewModel;

public class PremiumFragmentBinding extends PremiumPagerBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final AppBarBinding emptyBinding;

    private long dirtyFlags = -1L;

    public PremiumFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: 0 is the root layout, 1 the pager, 2 the included app bar, and 3 to
        // 9 come from the id table below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Called for local field 0. Only fieldId 0 marks bit 1, and returning true asks the binding to
     * rebind.
     */
    private boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void setPremiumViewModel(PremiumViewModel premiumViewModel) {
        this.premiumViewModel = premiumViewModel;
        synchronized (this) {
            // Bit 2 falls inside mask 7, so a new view model gets its LiveData registered again on
            // the next pass.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 also sits in mask 7. The assignment replaces bits 1 and 2, which does no harm
            // because all three lead to the same work.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long temp;
        PremiumViewModel premiumViewModel;
        synchronized (this) {
            temp = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        premiumViewModel = this.premiumViewModel;
        boolean colorError = false;
        // Mask 7 covers all three bits, so every pass with pending flags runs this block.
        if ((temp & 7L) != 0L) {
            LiveData<Boolean> error = null;
            if (premiumViewModel != null) {
                error = (LiveData<Boolean>) premiumViewModel.getBillingFlowInProcess();
            }

            // Slot 0 is registered again on every pass, so the observer follows the current view
            // model's LiveData. With a null view model, null is passed here.
            this.updateLiveDataRegistration(0, error);
            boolean loading;
            if (error != null) {
                Boolean error01 = (Boolean) error.getValue();
                // safeUnbox turns a null value into false, so a LiveData with no value counts as
                // not in progress.
                loading = ViewDataBinding.safeUnbox(error01);
            } else {
                loading = false;
            }

            // Example: a value of true gives loading true and colorError false, which disables the
            // pager. A value of false or null enables it.
            colorError = ViewDataBinding.safeUnbox(!loading);
        }

        boolean colorPrimarySurface01 = colorError;
        if ((temp & 7L) != 0L) {
            this.pager.setEnabled(colorPrimarySurface01);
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
        // Only local field 0 exists; any other id reports no change.
        switch(localFieldId) {
            case 0:
                return onLoadingChanged((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    static {
        // Maps view ids to the indices 3 to 9 that mapBindings fills and the private constructor
        // reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager_layout, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.tabDots, 5);
        sViewsWithIds.put(R.id.trial_choose_plan, 6);
        sViewsWithIds.put(R.id.progress_loading_sku, 7);
        sViewsWithIds.put(R.id.error_textview, 8);
        sViewsWithIds.put(R.id.choose_plan_cancel, 9);
    }

    private PremiumFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, matching the single LiveData slot used in
        // executeBindings.
        super(bindingComponent, root, 1, (TextView)bindings[9], (TextView)bindings[8], (RecyclerView)bindings[1], (ViewPager)bindings[4], (ProgressBar)bindings[7], (TabLayout)bindings[5], (TextView)bindings[6], (CardView)bindings[3]);
        this.pager.setTag( null);
        // The included app bar slot may be null, and emptyBinding is then null as well.
        this.emptyBinding = bindings[2] != null ? AppBarBinding.bind((View)bindings[2]) : null;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag( null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
