/*
 * Robolectric tests of the premium screen, run through its real lifecycle on the main looper,
 * checking the plan rows before and after a purchase, the benefit slide timer, the watch-ad and
 * rating dialogs, and the price and period helpers. Most tests start from open(), which builds and
 * resumes the activity and then advances the main looper by 100 ms so that work posted during
 * setup has run before anything is asserted. State is shared through the Koin singletons
 * AppPreferences and BillingDataSource, which the tests read and drive directly, and through the
 * app database that the sentence list reads.
 */
package com.branetro.learnenglishsentences.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.billing.BillingDataSource;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.ui.sentence.SentencesActivity;

import app.data.SentenceDataSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.databinding.PremiumBinding;
import app.preferences.AppPreferences;
import dialogs.RatingDialog;
import dialogs.WatchAdDialogs;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Robolectric runs delayed main-thread tasks only when its clock is moved on, so this is how
     * dialog countdowns, LiveData updates and timer posts get to land.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static PremiumActivity open() {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Children of the pager are data-bound rows in plan order, and index 0 is the one-month plan
     * and 3 the twelve-month plan in these tests.
     */
    private static PremiumBinding row(PremiumActivity activity, int index) {
        return DataBindingUtil.getBinding(activity.binding.pager.getChildAt(index));
    }

    @Test
    public void unpaidScreenListsThePlansToBuyAndTapLaunchesTheFlow() {
        PremiumActivity activity = open();
        // Four plans are expected; a one-month plan shows no per-month line, while the
        // twelve-month row adds its price per month: 29.99 / 12 is 2.4991…, shown as $2.49, so the
        // figure is cut to two decimals, not rounded.
        assertEquals(4, activity.binding.pager.getChildCount());
        PremiumBinding first = row(activity, 0);
        assertEquals("Buy", first.footerText.getText().toString());
        assertEquals("1 month", first.benefitText.getText().toString());
        assertEquals("$4.99", first.priceText.getText().toString());
        assertEquals(View.GONE, first.periodText.getVisibility());
        PremiumBinding year = row(activity, 3);
        assertEquals("12 months", year.benefitText.getText().toString());
        assertEquals("$29.99", year.priceText.getText().toString());
        assertEquals("$2.49/month", year.periodText.getText().toString());
        assertEquals(View.VISIBLE, year.periodText.getVisibility());

        // A tap only starts the billing flow: the view model flags it in progress and the pager is
        // disabled, while premium stays off and the label stays "Buy".
        first.subscribeCard.performClick();
        idle(100);
        assertEquals(Boolean.TRUE, ((PremiumViewModel) activity.viewModel.getValue()).getBillingFlowInProcess().getValue());
        assertFalse(activity.binding.pager.isEnabled());
        assertFalse(((AppPreferences) KoinJavaComponent.get(AppPreferences.class)).isPremium());
        assertEquals("Buy", first.footerText.getText().toString());
    }

    /**
     * Builds the sentence list for collection "th-en" and returns the visibility of the favourite
     * toggle on its first row.
     */
    private static int favouriteBoxVisibility() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SentencesActivity.class)
                .putExtra(SentencesActivity.ARG_COLLECTION_ID, "th-en");
        SentencesActivity activity = Robolectric.buildActivity(SentencesActivity.class, intent).setup().get();
        idle(100);
        android.widget.ListView list = activity.findViewById(R.id.sentences_list);
        View row = list.getAdapter().getView(0, null, list);
        return row.findViewById(R.id.add_favourite).getVisibility();
    }

    @Test
    public void grantedPurchaseMakesTheAppPremiumAndUnlocksAPremiumSentence() {
        new SentenceDataSource(); // opens the app's database, as the provider does at start on a device
        Sentence sentence = new Sentence();
        sentence.setSentenceId("1");
        sentence.setCollectionId("th-en");
        sentence.setTargetSentence("Good morning");
        sentence.setFirstKnownSentence("สวัสดีตอนเช้า");
        // Complexity 2500 is above 2000, the last value a free user may open in SentenceListsTest,
        // so this row's favourite toggle stays hidden until premium is on.
        sentence.setComplexity(2500);
        sentence.save();
        assertEquals(View.GONE, favouriteBoxVisibility());

        PremiumActivity activity = open();
        ((BillingDataSource) KoinJavaComponent.get(BillingDataSource.class)).grantPurchase("premium_three_month");
        // After the grant, premium is set, the three-month row at index 1 reads "Owned" and the
        // others "Change", and the pager is enabled again.
        idle(100);
        assertTrue(((AppPreferences) KoinJavaComponent.get(AppPreferences.class)).isPremium());
        String[] buttons = {"Change", "Owned", "Change", "Change"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(buttons[i], row(activity, i).footerText.getText().toString());
        }
        assertTrue(activity.binding.pager.isEnabled());
        assertEquals(View.VISIBLE, favouriteBoxVisibility());
    }

    @Test
    public void leavingTheScreenStopsTheBenefitSlides() {
        ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class).setup();
        Timer timer = controller.get().slideTimer;
        // The full teardown runs, so the test holds whichever of these callbacks cancels
        // slideTimer; it is read before teardown because the activity is gone afterwards.
        controller.pause().stop().destroy();
        // A cancelled timer takes no more tasks.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void watchAdDialogAcceptsAfterFiveSecondsAndNoDeclines() {
        PremiumActivity activity = open();
        List<Boolean> results = new ArrayList<>();
        WatchAdDialogs.INSTANCE.showWatchAdDialog(activity, results::add);
        // Nothing is reported at 4 s; by 5.5 s the dialog has reported true by itself.
        idle(4000);
        assertTrue(results.isEmpty());
        idle(1500);
        assertEquals(Arrays.asList(true), results);

        // The second dialog, closed with No, reports false and is dismissed; a further 6 s adds no
        // late true from its countdown.
        WatchAdDialogs.INSTANCE.showWatchAdDialog(activity, results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.watch_ad_no).performClick();
        idle(6000);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(true, false), results);
    }

    @Test
    public void ratingDialogOpensAndRateOpensTheStorePage() {
        PremiumActivity activity = open();
        // The positive button starts an activity whose data is the store details page for this
        // package name.
        activity.showRatingDialog(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());

        dialog.findViewById(R.id.dialog_rating_button_positive).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void priceAndPeriodRules() {
        PremiumActivity activity = open();
        // The helper takes a month count, an amount in millionths and a currency code: 59,990,000
        // / 12 is 4.99916…, shown 4.99, and 149,990,000 / 3 is 49.9966…, shown 49.99, again cut
        // rather than rounded.
        assertEquals("EorN 4.99/month", activity.formatMonthlyPrice(12, 59990000L, ""));
        assertTrue(activity.formatMonthlyPrice(3, 149990000L, "USD").endsWith("49.99/month"));

        // ISO 8601 periods: P1M, P3M and P6M map to their month counts and P1Y to 12; the
        // week-based P2W gives 1 month and an empty label, as null does.
        String[] periods = {"P1M", "P3M", "P6M", "P1Y", "P2W"};
        int[] months = {1, 3, 6, 12, 1};
        String[] labels = {"1 month", "3 months", "6 months", "12 months", ""};
        for (int i = 0; i < periods.length; i++) {
            assertEquals(months[i], activity.getMonthsFromPeriod(periods[i]));
            assertEquals(labels[i], activity.getPeriodLabel(periods[i]));
        }
        assertEquals("", activity.getPeriodLabel(null));
    }

    @Test
    public void spendingACoinAtZeroGoesBelowZero() {
        PremiumActivity activity = open();
        // A fresh screen starts at 0 coins and one spend takes it to -1.
        activity.spendCoin();
        assertEquals(-1, activity.getCoins());
    }
}
