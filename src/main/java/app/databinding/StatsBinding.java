/*
 * Abstract binding base for a statistics screen inside a ScrollView. Its public final fields,
 * assigned once in the constructor, are two bar charts, two ring progress views with their icons
 * and containers, five cards, a summary LinearLayout and six text views. It also holds two bound
 * variables, a CollectionsViewModel and a SentenceCollection, in protected fields. Subclasses
 * write them through the abstract setters, and the public getters return whatever was last stored,
 * or null before any setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.utils.ColorfulRingProgressView;
import com.mikepenz.iconics.view.IconicsImageView;

import stats.CollectionsViewModel;

public abstract class StatsBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final BarChart weekChart;

    @NonNull
    public final BarChart monthChart;

    @NonNull
    public final ColorfulRingProgressView todoProgress;

    @NonNull
    public final ColorfulRingProgressView doneProgress;

    @NonNull
    public final RelativeLayout todoContainer;

    @NonNull
    public final RelativeLayout doneContainer;

    @NonNull
    public final IconicsImageView todoIcon;

    @NonNull
    public final IconicsImageView doneIcon;

    @NonNull
    public final CardView todoCard;

    @NonNull
    public final CardView doneCard;

    @NonNull
    public final CardView totalCard;

    @NonNull
    public final CardView streakCard;

    @NonNull
    public final CardView goalCard;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView doneText;

    @NonNull
    public final TextView todoText;

    @NonNull
    public final TextView streakText;

    @NonNull
    public final TextView goalText;

    @NonNull
    public final TextView summaryText;

    /**
     * Twenty-one views follow localFieldCount in a fixed order. Several share a type: two
     * BarCharts, two ring views, five CardViews and six TextViews. The compiler therefore does not
     * catch a subclass that passes them in the wrong order.
     */
    protected StatsBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ScrollView scrollRoot, @NonNull BarChart weekChart, @NonNull BarChart monthChart, @NonNull ColorfulRingProgressView todoProgress, @NonNull ColorfulRingProgressView doneProgress, @NonNull RelativeLayout todoContainer, @NonNull RelativeLayout doneContainer, @NonNull IconicsImageView todoIcon, @NonNull IconicsImageView doneIcon, @NonNull CardView todoCard, @NonNull CardView doneCard, @NonNull CardView totalCard, @NonNull CardView streakCard, @NonNull CardView goalCard, @NonNull LinearLayout summaryLayout, @NonNull TextView totalText, @NonNull TextView doneText, @NonNull TextView todoText, @NonNull TextView streakText, @NonNull TextView goalText, @NonNull TextView summaryText) {
        super(bindingComponent, root, localFieldCount);

        this.scrollRoot = scrollRoot;
        this.weekChart = weekChart;
        this.monthChart = monthChart;
        this.todoProgress = todoProgress;
        this.doneProgress = doneProgress;
        this.todoContainer = todoContainer;
        this.doneContainer = doneContainer;
        this.todoIcon = todoIcon;
        this.doneIcon = doneIcon;
        this.todoCard = todoCard;
        this.doneCard = doneCard;
        this.totalCard = totalCard;
        this.streakCard = streakCard;
        this.goalCard = goalCard;
        this.summaryLayout = summaryLayout;
        this.totalText = totalText;
        this.doneText = doneText;
        this.todoText = todoText;
        this.streakText = streakText;
        this.goalText = goalText;
        this.summaryText = summaryText;
    }

    /**
     * Protected and not final, so subclasses assign it inside setViewModel and getViewModel
     * returns it directly.
     */
    protected CollectionsViewModel mViewModel;

    protected SentenceCollection mCollection;

    public abstract void setViewModel(@Nullable CollectionsViewModel viewModel);

    @Nullable
    public CollectionsViewModel getViewModel() {
        // Returns the stored reference as it is, which is null until a subclass's setViewModel
        // stores one.
        return mViewModel;
    }

    public abstract void setCollection(@Nullable SentenceCollection collection);

    @Nullable
    public SentenceCollection getCollection() {
        // Returns the stored collection as it is, which is null until a subclass's setCollection
        // stores one.
        return mCollection;
    }

}
