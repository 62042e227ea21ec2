/*
 * Tests the statistics screen under Robolectric. Helpers write a collection and dated history
 * records to the app database. open() starts StatisticsActivity and runs its main looper until
 * loading and count animations settle, then the assertions read charts, texts and progress through
 * the binding. One test calls StatsRepository.getStats without the screen, and one checks
 * getDaySuffix on an activity that is built but not set up.
 */
package com.branetro.learnenglishsentences.ui.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.branetro.learnenglishsentences.AppConstants;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceHistory;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.SentenceDataSource;
import app.databinding.StatsBinding;
import stats.StatsRepository;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static final long DAY = AppConstants.DAY_IN_MILLIS;
    /**
     * Counts whole DAY periods since the epoch and is set per test instance, so every record date
     * below is counted from the same day number.
     */
    private final long today = System.currentTimeMillis() / DAY;

    private static void collection(int done, int todo, int total) {
        SentenceCollection collection = new SentenceCollection();
        collection.setCollectionID("th-en");
        collection.setDoneCount(done);
        collection.setTodoCount(todo);
        collection.setTotalCount(total);
        new SentenceDataSource().insertCollection(collection);
    }

    private void history(int daysAgo, SentenceStatus status, long timeSpent) {
        SentenceHistory history = new SentenceHistory();
        history.setSentenceId("1");
        history.setCollectionId("th-en");
        // Adds 1000 ms to the start of the chosen day, so dividing by DAY gives today - daysAgo
        // back; daysAgo 2 lands on day today - 2.
        history.setDate((today - daysAgo) * DAY + 1000);
        history.setSentenceStatus(status);
        history.setTimeSpent(timeSpent);
        history.save();
    }

    /** Opens the screen and lets the statistics load and the count animations run. */
    private static StatsBinding open() throws InterruptedException {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // Each round sleeps 50 ms so work on other threads can finish, then moves the main
        // looper's clock 200 ms on to run posted results and animations.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return DataBindingUtil.findBinding(activity.findViewById(R.id.chart));
    }

    private static List<Float> ys(List<BarEntry> entries) {
        List<Float> ys = new ArrayList<>();
        for (BarEntry entry : entries) ys.add(entry.getY());
        return ys;
    }

    @Test
    public void showsDailyChartsAndDoneAndTodoCounts() throws Exception {
        collection(30, 90, 120);
        history(2, SentenceStatus.DONE, 120_000);
        history(0, SentenceStatus.DONE, 60_000);
        history(0, SentenceStatus.REPEAT, 30_000);

        StatsBinding binding = open();

        List<BarEntry> time = binding.weekChart.getBarData().getDataSetByIndex(0).getValues();
        // Time is summed per day over all statuses, so today's 60 000 + 30 000 gives 90 000; the
        // days come in order, with x as the day number.
        assertEquals(List.of(120_000f, 90_000f), ys(time));
        assertEquals(today - 2, (long) time.get(0).getX());
        // The month chart counts only DONE records: today has one DONE and one REPEAT record, so
        // both days give 1.
        assertEquals(List.of(1f, 1f), ys(binding.monthChart.getBarData().getDataSetByIndex(0).getValues()));
        assertEquals("30", binding.doneText.getText().toString());
        assertEquals("90", binding.todoText.getText().toString());
        assertEquals(25f, binding.doneProgress.getPercent(), 0f);
        ArrayList<View> found = new ArrayList<>();
        binding.getRoot().findViewsWithText(found, "30 of 120 sentences done", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void onlyDaysWithHistoryInTheRangeGiveEntries() {
        new SentenceDataSource(); // opens the database
        history(30, SentenceStatus.DONE, 1000);
        history(3, SentenceStatus.REPEAT, 2000);
        history(1, SentenceStatus.DONE, 4000);

        StatsRepository.Stats stats = new StatsRepository().getStats(24);

        // The record 30 days back is expected to give no entry for 24, while the REPEAT day still
        // gets an entry, with 0 done.
        assertEquals(List.of(2000f, 4000f), ys(stats.getTimeDaily()));
        assertEquals(List.of(0f, 1f), ys(stats.getDoneDaily()));
        assertEquals(today - 3, (long) stats.getDoneDaily().get(0).getX());
    }

    @Test
    public void zeroTotalShowsDoneCountWithoutAnimationAndEmptyChart() throws Exception {
        collection(5, 0, 0);

        StatsBinding binding = open();

        // With total 0 no percentage can be formed, so the progress is expected to hold the done
        // count itself, 5.
        assertEquals(5f, binding.doneProgress.getPercent(), 0f);
        assertNull(binding.weekChart.getBarData());
    }

    @Test
    public void daySuffixes() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).get();
        // 11, 12 and 13 take th although they end in 1, 2 and 3, while 21, 22 and 31 follow their
        // last digit; 32 must be rejected.
        String[] expected = {"st", "nd", "rd", "th", "th", "th", "st", "nd", "st"};
        int[] days = {1, 2, 3, 11, 12, 13, 21, 22, 31};
        for (int i = 0; i < days.length; i++) {
            assertEquals("day " + days[i], expected[i], activity.getDaySuffix(days[i]));
        }
        assertThrows(IllegalArgumentException.class, () -> activity.getDaySuffix(32));
    }
}
