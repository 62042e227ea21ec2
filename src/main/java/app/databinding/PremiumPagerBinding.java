/*
 * Abstract base for the premium screen binding. It holds the PremiumViewModel variable, declares
 * its setter, and stores the screen's views in public final fields that the constructor sets once.
 * A subclass supplies the views in constructor order and does all the binding work, reading the
 * protected view model field during its pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branetro.learnenglishsentences.ui.premium.PremiumViewModel;

/**
 * Base class for the data bindings.
 */
public abstract class PremiumPagerBinding extends ViewDataBinding {
    /**
     * Null until a subclass setter stores a value.
     */
    protected PremiumViewModel premiumViewModel;

  public abstract void setPremiumViewModel(@Nullable PremiumViewModel premiumViewModel);

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView pager;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CardView cardPlan;

  /**
   * Arguments must arrive in this order. The first two are both TextViews, so swapping them would
   * still compile and bind each field to the other view.
   */
  protected PremiumPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, RecyclerView pager, ViewPager viewPager,
      ProgressBar progressBar, TabLayout tabLayout, TextView errorText, CardView cardPlan) {
    // super must run first; each field is then assigned once from its same-named parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pager = pager;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.errorText = errorText;
    this.cardPlan = cardPlan;
  }
}
