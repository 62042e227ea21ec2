/*
 * Binds the statistics screen layout. mapBindings fills 25 slots; the constructor hands 21 of them
 * to the parent as typed views, keeps the coordinator root and two text views for itself, and
 * wraps slot 3 in an AppBarBinding. setViewModel is the only setter that marks work.
 * executeBindings then copies the view model's title and subtitle into the two text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.utils.ColorfulRingProgressView;
import com.mikepenz.iconics.view.IconicsImageView;
import stats.CollectionsViewModel;

/**
 * Binds only the title and subtitle from the view model. The local field count is 0, so there are
 * no observed fields and onFieldChange has no cases.
 */
public  class StatsFragmentBinding extends StatsBinding {

    /**
     * Maps 21 view ids to slots 4 to 24, and the constructor's casts must match these indices. For
     * example, chart goes to slot 19 and is passed as the first BarChart.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.activity_collections, 4);
        viewIdMap.put(R.id.itemCardView13, 5);
        viewIdMap.put(R.id.streak_heading, 6);
        viewIdMap.put(R.id.frame1, 7);
        viewIdMap.put(R.id.crpv2, 8);
        viewIdMap.put(R.id.icon_current_streak, 9);
        viewIdMap.put(R.id.frame, 10);
        viewIdMap.put(R.id.crpv, 11);
        viewIdMap.put(R.id.icon_longest_streak, 12);
        viewIdMap.put(R.id.itemCardView12, 13);
        viewIdMap.put(R.id.sentences_heading, 14);
        viewIdMap.put(R.id.stats_done_count, 15);
        viewIdMap.put(R.id.stats_todo_count, 16);
        viewIdMap.put(R.id.itemCardView20, 17);
        viewIdMap.put(R.id.time_graph_text12, 18);
        viewIdMap.put(R.id.chart, 19);
        viewIdMap.put(R.id.itemCardView202, 20);
        viewIdMap.put(R.id.native_ad_container, 21);
        viewIdMap.put(R.id.itemCardView21, 22);
        viewIdMap.put(R.id.time_graph_text13, 23);
        viewIdMap.put(R.id.chart2, 24);
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    @Nullable
    private final AppBarBinding toolbarBinding;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView subtitleText;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass; invalidateAll
     * in the constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    public StatsFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots cover indices 0 to 24; slots 0 to 3 are the coordinator root, the two text
        // views and the app bar view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, viewIdMap));
    }

    private StatsFragmentBinding(@NonNull final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, nothing is observed. A new title inside the same view model reaches
        // the views only after setViewModel or invalidateAll sets a bit again.
        super(bindingComponent, root, 0
            , (ScrollView) bindings[4]
            , (BarChart) bindings[19]
            , (BarChart) bindings[24]
            , (ColorfulRingProgressView) bindings[11]
            , (ColorfulRingProgressView) bindings[8]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[7]
            , (IconicsImageView) bindings[9]
            , (IconicsImageView) bindings[12]
            , (CardView) bindings[13]
            , (CardView) bindings[5]
            , (CardView) bindings[17]
            , (CardView) bindings[20]
            , (CardView) bindings[22]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            );
        // Slot 3 may be empty, which leaves toolbarBinding null. When it is present, bind throws
        // if the app bar has no toolbar child.
        this.toolbarBinding = (bindings[3] != null) ? AppBarBinding.bind((View) bindings[3]) : null;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // invalidate target
        invalidateAll();
    }

    @Override
    public void setCollection(@Nullable SentenceCollection Collection) {
        // Stores the value only; no bit is set and executeBindings never reads mCollection.
        this.mCollection = Collection;
    }

    @Override
    public void setViewModel(@Nullable CollectionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model owns bit 0x2 and invalidateAll uses 0x4. executeBindings reacts to either through the
            // 0x6 mask.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so only the typed setters change this binding.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock before mViewModel is read, so a
            // setViewModel call during this pass sets 0x2 again and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        CollectionsViewModel viewModel = mViewModel;
        // viewModel.subtitle
        String viewModelSubtitle = null;
        // viewModel.title
        String viewModelTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null view model leaves both strings null, so the writes below clear both text
                // views.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }

}
