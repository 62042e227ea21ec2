/*
 * Drives the premium purchase screen: seven bound views, six observed LiveData values from the
 * presenter and the activity, and one click path. executeBindings reads only the inputs whose
 * masks overlap the pending bits. It records a derived bit for each branch a value took, such as
 * present or absent or true or false, and then writes text, visibility, color and click state only
 * to the views whose masks matched. A click on the subscribe card goes through the ClickHandler to
 * callbackOnClick, which starts a purchase with the presenter's sku.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.ui.premium.PremiumActivity;
import com.branetro.learnenglishsentences.ui.premium.PremiumViewModel;
import com.branetro.learnenglishsentences.generated.callback.ClickHandler;

/**
 * Binds the premium screen. Pending changes live as bits in dirtyFlags. Setters and LiveData
 * change handlers set bits while holding the object lock, and executeBindings() takes and clears the whole set
 * before it reads any value.
 */
public  class PremiumActivityBinding extends PremiumBinding implements ClickHandler.ClickCallback {

    /**
     * Maps the highlight_border view id to slot 6 of the bindings array, which the private
     * constructor passes to the parent as the FrameLayout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.highlight_border, 6);
    }

    /**
     * Built once in the constructor with source id 1. executeBindings attaches it to the subscribe
     * card through setOnClick, and clicks end in callbackOnClick.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set, so a dirty check made before the first invalidateAll still reports
     * pending work.
     */
    private long dirtyFlags = -1L;
    /**
     * Asks mapBindings for 7 slots, indices 0 to 6, matching the highest index the private
     * constructor casts.
     */
    public PremiumActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private PremiumActivityBinding(@NonNull final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 here matches the six localFieldId cases (0 to 5) handled in onFieldChange(). Each bindings
        // slot must match the type cast on it.
        super(bindingComponent, root, 6
            , (CardView) bindings[0]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (MaterialCardView) bindings[2]
            , (TextView) bindings[4]
            );
        // Empties the tag on each of the six views that executeBindings writes to; the FrameLayout
        // in slot 6 keeps its tag.
        this.premiumCard.setTag(null);
        this.priceText.setTag(null);
        this.periodText.setTag(null);
        this.benefitText.setTag(null);
        this.subscribeCard.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // invalidate target
        invalidateAll();
    }

    /**
     * Reached through onFieldChange case 1, the slot executeBindings registers for the activity's
     * skuDetails LiveData, so a change there sets bit 0x2 and refreshes the subscribe card. Like
     * every handler below, it reacts only to fieldId 0 and returns false for any other id, meaning
     * nothing was marked.
     */
    private boolean onChangeSelectedPlan(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached from slot 2, which holds the activity's premiumStatus LiveData. Bit 0x4 is in the
     * 0x2c6 mask, so it triggers the premium status read and the footer text.
     */
    private boolean onChangeProPrice(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached from slot 0, which holds presenter.currencyCode. Bit 0x1 is in the 0x2f1 mask, so a
     * currency change reformats the period text.
     */
    private boolean onChangePurchased(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached from slot 3, presenter.price. For example, dirtyFlags 0x8 fails the 0x2e6, 0x2f1 and
     * 0x2c2 checks and passes only 0x288, so only the price text is rewritten.
     */
    private boolean onChangePrice(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached from slot 4, presenter.priceMicros. Bit 0x10 shares the 0x2f1 mask with the currency
     * bit, because both feed formatMonthlyPrice.
     */
    private boolean onChangeCount(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached from slot 5, presenter.subscriptionPeriod. Bit 0x20 is in the period text, period
     * visibility and benefit text masks.
     */
    private boolean onChangeTitle(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable PremiumActivity Activity) {
        // The activity owns bit 0x40, and every mask in executeBindings() that reads from the activity includes
        // it.
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Stores the title without setting a dirty bit or requesting a rebind, and executeBindings
     * never reads mTitle, so calling this changes no view.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }

    @Override
    public void setPresenter(@Nullable PremiumViewModel.SkuDetails Presenter) {
        // The presenter owns bit 0x80. It is part of every mask in executeBindings(), so changing the plan
        // refreshes every bound view.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Returns false for every id, so nothing is set through this generic path; callers use the
     * typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Derived bits above 0x200 are only ORed into the local copy inside executeBindings, so they
     * never keep this true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This assigns rather than ORs, replacing all earlier bits. 0x200 is in every input mask used
     * in executeBindings() (0x2e6, 0x2fb, 0x288, 0x2f1, 0x2c2, 0x2e0, 0x2a0, 0x2c6), so a full refresh rewrites
     * every bound view.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Maps each registration slot used in executeBindings to its handler: 0 currencyCode, 1
     * skuDetails, 2 premiumStatus, 3 price, 4 priceMicros, 5 subscriptionPeriod. A true result
     * means a bit was set; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePurchased((LiveData) object, fieldId);
            case 1 :
                return onChangeSelectedPlan((LiveData) object, fieldId);
            case 2 :
                return onChangeProPrice((LiveData) object, fieldId);
            case 3 :
                return onChangePrice((LiveData) object, fieldId);
            case 4 :
                return onChangeCount((LiveData) object, fieldId);
            case 5 :
                return onChangeTitle((LiveData) object, fieldId);
        }
        return false;
    }

    // click on the subscribe card hands the selected plan to the activity
    @Override
    public final void callbackOnClick(int sourceId, View view) {
        // Reads both fields once into locals and does nothing if either is null, for example on a
        // click before setActivity or setPresenter has run. sourceId is not checked, since the
        // single ClickHandler is the only source.
        PremiumViewModel.SkuDetails presenter = mPresenter;
        PremiumActivity activity = mActivity;
        if (activity != null && presenter != null) {
            activity.launchPurchase(presenter.getSku());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while this method
            // runs sets fresh bits and asks for another pass, instead of being wiped by this one.
            // From here on, derived bits go only into the local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        PremiumActivity activity = mActivity;
        // presenter
        PremiumViewModel.SkuDetails presenter = mPresenter;
        // activity.premiumStatus
        boolean activityPremiumStatus;
        long premiumStatusFlags;

        // The status is read when the presenter, activity, skuDetails, premiumStatus or
        // full-refresh bit is set. True is recorded as 0x80000 and false as 0x40000, and 0x80000
        // later enables the owned or change text. A null activity or a null LiveData value unboxes
        // to false.
        if ((dirtyFlags & 0x2e6L) != 0 && (premiumStatusFlags = dirtyFlags & 0x2c6L) != 0) {
                // read activity.premiumStatus
                LiveData activityPremiumStatusData = (activity != null) ? (activity.getPremiumStatus()) : (null);
                // Points slot 2 at the LiveData the activity returns now, so its later changes
                // reach onFieldChange case 2.
                updateLiveDataRegistration(2, activityPremiumStatusData);
                activityPremiumStatus = ViewDataBinding.safeUnbox((activityPremiumStatusData != null) ? ((Boolean) activityPremiumStatusData.getValue()) : (null));
                if (premiumStatusFlags != 0) {
                    if (activityPremiumStatus) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
        }
        else {
            // Reached only when no 0x2c6 bit is set; the footer write at the end checks the same
            // mask and is skipped, so this false is never shown.
            activityPremiumStatus = false;
        }

        // presenter.price
        String presenterPrice;
        // presenter.price == null
        boolean presenterPriceIsNull;
        // presenter.subscriptionPeriod
        String presenterSubscriptionPeriod;
        // activity.periodLabel
        String activityPeriodLabel;
        // presenter.subscriptionPeriod == null
        boolean presenterSubscriptionPeriodIsNull;
        // background color of the subscribe card
        int subscribeCardColor;
        // activity.skuDetails.getValue()
        Boolean activitySkuDetailsValue;
        // presenter.sku
        String presenterSku;
        // activity.skuDetails
        LiveData activitySkuDetails;
        // activity.skuDetails.getValue() unboxed
        boolean activitySkuDetailsGetValue;

        // Covers the price, subscription period and sku inputs; each inner block checks its own
        // narrower mask.
        if ((dirtyFlags & 0x2fbL) != 0) {
            long priceFlags = dirtyFlags & 0x288L;
            if (priceFlags != 0) {
                    // read presenter.price
                    LiveData presenterPriceData = (presenter != null) ? (presenter.price) : (null);
                    // Slot 3 follows the current presenter's price, so switching presenters moves
                    // the observation to the new plan's LiveData.
                    updateLiveDataRegistration(3, presenterPriceData);
                    presenterPrice = (presenterPriceData != null) ? ((String) presenterPriceData.getValue()) : (null);
                    presenterPriceIsNull = presenterPrice == null;
                    if (priceFlags != 0) {
                        // 0x200000 records a missing price and 0x100000 a present one. The text
                        // step later swaps a null price for the not-found string.
                        dirtyFlags |= presenterPriceIsNull ? 0x200000L : 0x100000L;
                    }
            }
            else {
                presenterPrice = null;
                presenterPriceIsNull = false;
            }
            // Runs for currency, micros, period, activity, presenter or a full refresh, because
            // both the monthly price and the period label depend on the period value.
            if ((dirtyFlags & 0x2f1L) != 0) {
                    // read presenter.subscriptionPeriod
                    LiveData presenterSubscriptionPeriodData = (presenter != null) ? (presenter.subscriptionPeriod) : (null);
                    updateLiveDataRegistration(5, presenterSubscriptionPeriodData);
                    presenterSubscriptionPeriod = (presenterSubscriptionPeriodData != null) ? ((String) presenterSubscriptionPeriodData.getValue()) : (null);
                    // read activity.periodLabel
                    activityPeriodLabel = (dirtyFlags & 0x2e0L) != 0 && activity != null ? activity.getPeriodLabel(presenterSubscriptionPeriod) : null;
                    presenterSubscriptionPeriodIsNull = presenterSubscriptionPeriod == null;
                    // 0x1000 (period present) enables the monthly check below; 0x2000 (period
                    // absent) leaves the period text hidden.
                    if ((dirtyFlags & 0x2a0L) != 0) {
                        if (presenterSubscriptionPeriodIsNull) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    // 0x10000 (period present) enables the monthly price formatting; 0x20000 means
                    // the empty-price string will be shown instead.
                    if ((dirtyFlags & 0x2f1L) != 0) {
                        if (presenterSubscriptionPeriodIsNull) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
            }
            else {
                presenterSubscriptionPeriod = null;
                activityPeriodLabel = null;
                presenterSubscriptionPeriodIsNull = false;
            }
            long skuFlags = dirtyFlags & 0x2c2L;
            if (skuFlags != 0) {
                    // read presenter.sku
                    presenterSku = (presenter != null) ? (presenter.getSku()) : (null);
                    // read activity.skuDetails
                    activitySkuDetails = (activity != null) ? (activity.getSkuDetails(presenterSku)) : (null);
                    updateLiveDataRegistration(1, activitySkuDetails);
                    activitySkuDetailsValue = (activitySkuDetails != null) ? ((Boolean) activitySkuDetails.getValue()) : (null);
                    // A null LiveData or a null value counts as false: the card turns grey_500, is
                    // not focusable and takes no clicks.
                    activitySkuDetailsGetValue = ViewDataBinding.safeUnbox(activitySkuDetailsValue);
                    if (skuFlags != 0) {
                        if (activitySkuDetailsGetValue) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    // Set only when premium status was read as true in this pass. 0x800000 or
                    // 0x400000 then records the sku value for the button text.
                    if ((dirtyFlags & 0x80000L) != 0) {
                        if (activitySkuDetailsGetValue) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    // Accent color when the sku value is true, grey_500 otherwise, resolved
                    // through the card's own resources.
                    subscribeCardColor = ViewDataBinding.getColorFromResource(subscribeCard, activitySkuDetailsGetValue ? com.mikepenz.materialize.R.color.colorAccent : R.color.grey_500);
            }
            else {
                activitySkuDetails = null;
                activitySkuDetailsValue = null;
                subscribeCardColor = 0;
                presenterSku = null;
                activitySkuDetailsGetValue = false;
            }
        }
        else {
            // Defaults when no price, period or sku bit is set. A premiumStatus-only change (0x4)
            // lands here; if the status is true, the 0x80000 step below fetches the sku value
            // itself.
            activitySkuDetails = null;
            activitySkuDetailsValue = null;
            subscribeCardColor = 0;
            presenterSubscriptionPeriod = null;
            activityPeriodLabel = null;
            presenterSku = null;
            presenterPrice = null;
            presenterPriceIsNull = false;
            presenterSubscriptionPeriodIsNull = false;
            activitySkuDetailsGetValue = false;
        }

        // activity.formatMonthlyPrice
        String activityFormatMonthlyPrice;
        // text of the subscribe button
        String buttonText;
        // Runs when the period is present (0x10000) or premium status is true (0x80000).
        if ((dirtyFlags & 0x90000L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                    // read activity.monthsFromPeriod
                    int activityMonthsFromPeriod = (activity != null) ? (activity.getMonthsFromPeriod(presenterSubscriptionPeriod)) : (0);
                    LiveData presenterCurrencyCode;
                    LiveData presenterPriceMicros;
                    if (presenter != null) {
                        presenterCurrencyCode = presenter.currencyCode;
                        presenterPriceMicros = presenter.priceMicros;
                    }
                    else {
                        presenterPriceMicros = null;
                        presenterCurrencyCode = null;
                    }
                    // Slots 0 and 4 follow the current presenter's currency and micros LiveData. A
                    // change to either sets 0x1 or 0x10 and returns here through the 0x2f1 mask.
                    updateLiveDataRegistration(0, presenterCurrencyCode);
                    updateLiveDataRegistration(4, presenterPriceMicros);
                    String presenterCurrencyCodeValue = (presenterCurrencyCode != null) ? ((String) presenterCurrencyCode.getValue()) : (null);
                    Long presenterPriceMicrosBoxed = (presenterPriceMicros != null) ? ((Long) presenterPriceMicros.getValue()) : (null);
                    long presenterPriceMicrosValue = ViewDataBinding.safeUnbox(presenterPriceMicrosBoxed);
                    // read activity.formatMonthlyPrice
                    activityFormatMonthlyPrice = (activity != null) ? (activity.formatMonthlyPrice(activityMonthsFromPeriod, presenterPriceMicrosValue, presenterCurrencyCodeValue)) : (null);
            }
            else {
                activityFormatMonthlyPrice = null;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                    // The sku is read again because this step can run without the 0x2c2 block, for
                    // example when only premiumStatus changed. With no presenter, it keeps the sku
                    // from above.
                    String sku = (presenter != null) ? (presenter.getSku()) : (presenterSku);
                    if (activity != null) {
                        activitySkuDetails = activity.getSkuDetails(sku);
                    }
                    updateLiveDataRegistration(1, activitySkuDetails);
                    // If the activity gave no LiveData, this falls back to the boxed value read
                    // above, and null unboxes to false.
                    activitySkuDetailsGetValue = ViewDataBinding.safeUnbox((activitySkuDetails != null) ? ((Boolean) activitySkuDetails.getValue()) : (activitySkuDetailsValue));
                    if ((dirtyFlags & 0x2c2L) != 0) {
                        if (activitySkuDetailsGetValue) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x80000L) != 0) {
                        if (activitySkuDetailsGetValue) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    // For a premium user, this chooses button_change when the sku value is true
                    // and button_own when it is false. The footer step keeps this text only while
                    // premium status is true.
                    buttonText = footerText.getResources().getString(activitySkuDetailsGetValue ? R.string.button_change : R.string.button_own);
            }
            else {
                buttonText = null;
            }
        }
        else {
            buttonText = null;
            activityFormatMonthlyPrice = null;
        }

        // visibility of the period text, 8 is View.GONE
        int periodTextVisibility = 8;
        // 0x1000 is set at the 0x2a0 step only when the period is non-null.
        long monthlyFlags = dirtyFlags & 0x1000L;
        int monthlyVisibility;
        if (monthlyFlags != 0) {
                // monthly plans hide the period text
                boolean isMonthly = (presenterSubscriptionPeriod != null) ? (presenterSubscriptionPeriod.equals("P1M")) : (false);
                if (monthlyFlags != 0) {
                    dirtyFlags |= isMonthly ? 0x8000L : 0x4000L;
                }
                // Example: period P1M gives 8 (GONE); any other non-null period, such as P3M,
                // gives 0 (VISIBLE).
                monthlyVisibility = isMonthly ? 8 : 0;
        }
        else {
            monthlyVisibility = 0;
        }
        long priceTextFlags = dirtyFlags & 0x288L;
        // A missing price is shown as the not-found debug string; otherwise the price read earlier
        // is kept.
        if (priceTextFlags != 0) {
            if (presenterPriceIsNull) {
                presenterPrice = priceText.getResources().getString(R.string.debug_description_not_found);
            }
        }
        else {
            presenterPrice = null;
        }
        long periodVisibilityFlags = dirtyFlags & 0x2a0L;
        // With a period present, visibility follows the monthly check. With a null period it stays
        // 8, so the text is hidden.
        if (periodVisibilityFlags != 0) {
            if (!presenterSubscriptionPeriodIsNull) {
                periodTextVisibility = monthlyVisibility;
            }
        }
        else {
            periodTextVisibility = 0;
        }
        long periodTextFlags = dirtyFlags & 0x2f1L;
        // A null period shows the empty-price string; otherwise the monthly price from the 0x10000
        // step is used.
        if (periodTextFlags != 0) {
            if (presenterSubscriptionPeriodIsNull) {
                activityFormatMonthlyPrice = periodText.getResources().getString(R.string.debug_price_empty);
            }
        }
        else {
            activityFormatMonthlyPrice = null;
        }
        long buttonFlags = 0x2c6L & dirtyFlags;
        // When not premium, including a missing activity or value, button_buy replaces any text
        // chosen above. When premium, the text from the 0x80000 step stays; for example, status
        // true and sku value false gives button_own.
        if (buttonFlags != 0) {
            if (!activityPremiumStatus) {
                buttonText = footerText.getResources().getString(R.string.button_buy);
            }
        }
        else {
            buttonText = null;
        }
        // batch finished
        if (priceTextFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, presenterPrice);
        }
        if (periodTextFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, activityFormatMonthlyPrice);
        }
        if (periodVisibilityFlags != 0) {
            this.periodText.setVisibility(periodTextVisibility);
        }
        if ((dirtyFlags & 0x2e0L) != 0) {
            // A missing activity or period-label mask miss leaves the label null, which clears the
            // benefit text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.benefitText, activityPeriodLabel);
        }
        if ((dirtyFlags & 0x2c2L) != 0) {
            this.subscribeCard.setFocusable(activitySkuDetailsGetValue);
            this.subscribeCard.setCardBackgroundColor(subscribeCardColor);
            // The sku value is passed as the clickable flag, so the listener is attached but the
            // card takes clicks only while the value is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.subscribeCard, clickListener, activitySkuDetailsGetValue);
        }
        if (buttonFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, buttonText);
        }
    }

}
