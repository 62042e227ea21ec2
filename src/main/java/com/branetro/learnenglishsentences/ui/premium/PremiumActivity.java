/*
 * Builds a premium upgrade screen that auto-scrolls a pager of benefit pages and lists four
 * subscription plans in a two-column grid. Plan rows come from PremiumAdapter, which calls back
 * into the public pricing and purchase helpers here, while the injected view model supplies
 * product details, premium status and the current plan. A Timer ticks off the main thread and
 * posts each page advance through a Handler. `currentPage` is shared by the page listener and the
 * timer runnable. The timer started in onCreate is cancelled in onDestroy.
 */
package com.branetro.learnenglishsentences.ui.premium;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import adapter.PlanPagerAdapter;
import app.translate.BaseActivity;
import app.data.SentenceDataSource;
import app.preferences.AppPreferences;

import com.google.android.material.tabs.TabLayout;
import com.branetro.learnenglishsentences.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;

import app.databinding.PremiumPagerBinding;

public class PremiumActivity extends BaseActivity {

    /**
     * Maps an ISO 4217 code to its locale symbol through java.util.Currency. An unknown code
     * returns the exception's text instead of a symbol, and a null or empty code returns a fixed
     * fallback string.
     */
    private static String getCurrencySymbol(String currencyCode) {
        if (currencyCode != null && !currencyCode.isEmpty()) {
            try {
                Currency currency = Currency.getInstance(currencyCode);

                return currency.getSymbol();
            } catch (IllegalArgumentException e) {
                return e.toString();
            }
        }
        return "EorN " ;
    }


    /**
     * Plan rows for the grid. The adapter keeps this same list, so it is filled by addPlans before
     * the adapter is created.
     */
    private final List plans = new ArrayList();
    private String formatPrice(double price) {
        // Positive values get grouping and exactly two decimals. The input is treated as
        // hundredths, so 999 becomes "9.99".
        DecimalFormat formatter = new DecimalFormat("#,##0.00;-$#,##0.00");
        return formatter.format(price / 100);
    }


    private void onPremiumStatusChanged(Boolean isPremium) {
        // Only a true value is written to preferences, so a later false never clears a stored
        // premium flag.
        if (isPremium) {
            ((AppPreferences) premiumStore.getValue()).setPremium(true);
        }
        Log.d("PremiumActivity", "isPremium " + isPremium);
    }
    private void showSubscriptionLink(String currentSubscription) {
        if (currentSubscription != null) {
            SpannableString spanString = new SpannableString(getResources().getString(R.string.google_play_subscriptions));


            // The span covers the whole text and links to the Play subscriptions page for this SKU
            // and this app's package. LinkMovementMethod on the next lines is what makes the span
            // respond to taps.
            spanString.setSpan(new URLSpan(String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", currentSubscription, getPackageName())), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(spanString);
            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.titleText.setText(getResources().getString(R.string.trial_choose_plan_cancel));
        }
    }

    public LiveData getSkuDetails(String productId) {
        return ((PremiumViewModel) viewModel.getValue()).canPurchase(productId);
    }

    public String formatMonthlyPrice(int months, long price, String currencyCode) {
        // Scale the raw price down and spread it over the billing period
        long perMonth = (price / 10000L) / months;
        return getCurrencySymbol(currencyCode) + formatPrice(perMonth) + "/month";
    }


    PremiumPagerBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium);
        // Needed so LiveData bound in the layout updates with this activity's lifecycle.
        binding.setLifecycleOwner(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        setTitle(getString(R.string.drawer_item_remove_ads_ispremium));

        addPlans();
        // The trial view is removed from layout entirely when preferences say the trial should be
        // hidden.
        findViewById(R.id.trial_choose_plan).setVisibility(((AppPreferences) premiumStore.getValue()).shouldHideTrial() ? View.GONE : View.VISIBLE);

        // Must stay the same length as labels and in the same order, because the pager pairs them by
        // index.
        String[] benefits = new String[]{"Try premium for free for 7 days. You can cancel at any time in your Google Play app.",
                "No limit on learning new sentences. There are " + sentenceRepository.getValue().countFree("th-en", "2001") + " free and " + sentenceRepository.getValue().countPremium("th-en", "2001") + " premium sentences.",
                "Practise your English typing and speaking skills at the end of each quiz.",
                "Skip beginning sentences for intermediate or advanced users who are finding them too easy.",
                "Unlock all font styles and become an expert at reading some of the most difficult fonts.",
                "Learn anywhere, without an internet connection when you download Offline translation.",
                "Learn without the distraction of advertisements.",
                "Have an issue with the app or want to request a feature? You will receive priority support."};
        String[] labels = new String[]{"7 days free trial", "Unlock all sentences",
                "Type and speak English", "Skip easy sentences", "Unlock all fonts",
                "Learn offline", "Remove advertisements", "Customer support"};
        ViewPager pager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tabDots);
        // The second argument is true, so the dot tabs are rebuilt whenever the pager adapter
        // changes.
        tabLayout.setupWithViewPager(pager, true);

        PlanPagerAdapter adapter = new PlanPagerAdapter(this, labels, benefits);
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll and selection both record the page, so after a manual swipe the
                // auto-advance continues from where the user left off.
                currentPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }
        });


        // Created on the main thread in onCreate, so posted runnables run on the main looper,
        // where the pager may be touched.
        final Handler handler = new Handler();

        // Auto-advance the benefit pager, wrapping back to the first page
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With 8 labels, once page 7 has been shown `currentPage` is 8 and is reset to 0,
                // wrapping to the first page.
                if (currentPage == labels.length) {
                    currentPage = 0;
                }
                // Shows the current index and then advances it, so each tick moves exactly one
                // page forward.
                pager.setCurrentItem(currentPage++, true);
            }
        };

        slideTimer = new Timer();
        // First tick after 500 ms, then one every 3000 ms, on the Timer's own thread. The tick
        // only posts to the handler.
        slideTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(runnable);
            }
        }, slideDelay, slideInterval);
        binding.setPremiumViewModel((PremiumViewModel) viewModel.getValue());
        binding.pager.setLayoutManager(new GridLayoutManager(this, 2));
        // Rows share this activity's view model and receive the activity itself for prices and
        // purchases.
        binding.pager.setAdapter(new PremiumAdapter(plans, (PremiumViewModel) viewModel.getValue(), this));
        ((PremiumViewModel) viewModel.getValue()).isPremium().observe(this, value -> onPremiumStatusChanged((Boolean) value));
        ((PremiumViewModel) viewModel.getValue()).getCurrentPlan().observe(this, value -> showSubscriptionLink((String) value));


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar Up arrow, simply goes back.
        onBackPressed();
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // Stops the slide ticks, which would otherwise go on posting to this destroyed screen.
        slideTimer.cancel();
        super.onDestroy();
    }
    /**
     * Converts an ISO 8601 period such as "P3M" into a month count for formatMonthlyPrice. Any
     * unrecognised period counts as one month.
     */
    public int getMonthsFromPeriod(String skuPeriod) {
        if (skuPeriod.equals("P1M")) {
            return 1;
        } else if (skuPeriod.equals("P3M")) {
            return 3;
        } else if (skuPeriod.equals("P6M")) {
            return 6;
        } else if (skuPeriod.equals("P1Y")) {
            return 12;
        } else {
            return 1;
        }
    }

    /**
     * Null or unrecognised periods give an empty label rather than a default.
     */
    public String getPeriodLabel(String period) {
        if (period == null) {
            return "";
        } else if (period.equals("P1M")) {
            return getResources().getString(R.string.one_month);
        } else if (period.equals("P3M")) {
            return getResources().getString(R.string.three_month);
        } else if (period.equals("P6M")) {
            return getResources().getString(R.string.six_month);
        } else if (period.equals("P1Y")) {
            return getResources().getString(R.string.twelve_month);
        } else {
            return "";
        }
    }

    /**
     * Each entry's title is used as the product ID when its row asks the view model for details.
     * All four entries use view type 1.
     */
    void addPlans() {
        plans.add(new PremiumAdapter.PlanItem("premium_one_month", 1));
        plans.add(new PremiumAdapter.PlanItem("premium_three_month", 1));
        plans.add(new PremiumAdapter.PlanItem("premium_six_month", 1));
        plans.add(new PremiumAdapter.PlanItem("premium_twelve_month", 1));
    }

    public LiveData getPremiumStatus() {
        return ((PremiumViewModel) viewModel.getValue()).isPremium();
    }

    /**
     * Passes this activity because the view model's billing flow needs one to launch from.
     */
    public void launchPurchase(String sku) {

        ((PremiumViewModel) viewModel.getValue()).launchBillingFlow(this, sku);
    }

    /**
     * Index of the next benefit page to show. It is written by the page listener and by the timer
     * runnable, both on the main thread.
     */
    int currentPage = 0;
    final long slideDelay = 500L;
    final long slideInterval = 3000L;

    Timer slideTimer;



    /**
     * Koin lazy injections. Each is resolved on its first getValue call, and the view model is
     * scoped to this activity.
     */
    Lazy<SentenceDataSource> sentenceRepository = org.koin.java.KoinJavaComponent.inject(SentenceDataSource.class);
    Lazy premiumStore = org.koin.java.KoinJavaComponent.inject(AppPreferences.class);
    Lazy viewModel = org.koin.android.compat.ViewModelCompat.viewModel(this, PremiumViewModel.class);


}
