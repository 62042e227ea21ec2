/*
 * Robolectric tests of the home screen's sync and menu actions. setUp makes AsyncTask work run
 * inline and marks help as shown. start() builds the activity through resume and idles, and its
 * first sync imports 15 sentences into "th-en". Tests change the last-sync time, the storage.dir
 * property, connectivity or the purchase state to pick a sync outcome. They then read counts fresh
 * from the database and search the view tree for messages.
 */
package com.branetro.learnenglishsentences.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.billing.BillingDataSource;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.ui.premium.PremiumActivity;
import com.branetro.learnenglishsentences.ui.statistics.StatisticsActivity;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.nio.file.Files;

import app.data.SentenceDataSource;
import app.preferences.AppPreferences;

/**
 * The home screen over the stand-ins: Firebase Storage serves stubs/storage, whose sample file holds
 * 15 sentences to learn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeActivityTest {
	/**
	 * One day in milliseconds, 86,400,000; the ten-day sync rule is measured in these.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * A fresh empty folder for each test, deleted afterwards; only the failing-sync test points
	 * storage at it.
	 */
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	private AppPreferences preferences;
	private ActivityController<HomeActivity> controller;

	@Before
	public void setUp() {
		// Running AsyncTasks inline means a single looper idle finishes a whole sync, including
		// its callbacks.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		preferences = new AppPreferences(context());
		// The help screen opens after the first sync; it is kept out of the started activities here.
		preferences.setHelpShown(true);
	}

	private static Context context() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	private HomeActivity start() {
		// setup() drives create, start and resume, which triggers the first sync; the idle lets
		// its posted results land.
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SentenceCollection collection() {
		// A new data source reads the database again, and updateCounts recomputes the counts so
		// the tiles are compared against the current rows.
		SentenceCollection collection = new SentenceDataSource().getCollection("th-en");
		new SentenceDataSource().updateCounts(collection);
		return collection;
	}

	private static boolean shows(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	/**
	 * Depth-first search for a TextView whose text exactly equals the given string; hidden views
	 * are searched too.
	 */
	private static boolean find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (find(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void opensWithTilesCountsAndASentenceAfterTheFirstSync() {
		// A recent sync is no reason to skip one while the collection is empty.
		preferences.setLastSyncMillis(System.currentTimeMillis());
		// The recent sync time set above does not stop the first sync here; it still runs and
		// fills the empty collection.
		HomeActivity activity = start();

		RecyclerView tiles = activity.findViewById(R.id.recycler_view);
		// Six tiles are shown, and position 0 is the to-do tile, whose count must match the
		// freshly computed count.
		assertEquals(6, tiles.getAdapter().getItemCount());
		View todo = tiles.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("To do", ((TextView) todo.findViewById(R.id.text_view_title)).getText().toString());
		assertEquals(collection().formatTodoCount(), ((TextView) todo.findViewById(R.id.text_view_count)).getText().toString());
		assertEquals(15, collection().getTodoCount());
		assertEquals(View.VISIBLE, activity.binding.randomSentenceCardview.getVisibility());
	}

	@Test
	public void syncImportsTheSampleThenSkipsTheUnchangedFile() {
		HomeActivity activity = start();
		assertEquals(15, collection().getCount());
		// The import stored the file's update time. A redownload of the unchanged file reports
		// "Sentences are updated" and keeps that time.
		long stored = preferences.getStoredUpdatedMillis();
		assertTrue(stored > 0);

		shadowOf(activity).clickMenuItem(R.id.action_redownload);
		idle();

		assertTrue(shows(activity, "Sentences are updated"));
		assertEquals(stored, preferences.getStoredUpdatedMillis());
	}

	@Test
	public void failedCheckOrDownloadEndsTheSyncAndKeepsTheStoredTime() throws Exception {
		// Pointing storage at an empty folder makes the first check fail: the progress dialog is
		// closed and the failure message is shown.
		System.setProperty("storage.dir", storage.getRoot().getPath());
		try {
			HomeActivity activity = start();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertTrue(shows(activity, "Sync failed, please check internet connection"));

			// A file over the 1 MiB that the download takes.
			Files.write(storage.newFolder("Learn-English").toPath().resolve("eng-sentences.csv"), new byte[1024 * 1024 + 1]);
			shadowOf(activity).clickMenuItem(R.id.action_redownload);
			idle();
			assertTrue(shows(activity, "Failed to import sentences"));
			assertEquals(0, preferences.getStoredUpdatedMillis());
		} finally {
			// Cleared in finally so later tests read from the default storage even if an assertion
			// above fails.
			System.clearProperty("storage.dir");
		}
	}

	@Test
	public void offlineSyncShowsNoNetworkAndImportsNothing() {
		ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline, so sync stops before any import.
		shadowOf(manager).setActiveNetworkInfo(null);

		HomeActivity activity = start();

		assertTrue(shows(activity, activity.getString(R.string.no_network)));
		assertTrue(new SentenceDataSource().isCollectionEmpty("th-en"));
	}

	@Test
	public void syncsOnResumeOnlyAfterTenDays() {
		start();
		// The first sync stored the app's own clock; the days are counted from it.
		long now = preferences.getLastSyncMillis();

		// One minute short of ten days is not due, so resume leaves the stored time untouched.
		// Exactly ten days is due, so the sync writes a time of at least now.
		long notDue = now - 10 * DAY + 60_000;
		preferences.setLastSyncMillis(notDue);
		controller.pause().resume();
		idle();
		assertEquals(notDue, preferences.getLastSyncMillis());

		long due = now - 10 * DAY;
		preferences.setLastSyncMillis(due);
		controller.pause().resume();
		idle();
		assertTrue(preferences.getLastSyncMillis() >= now);
	}

	@Test
	public void refreshChangesTheSentenceAndItsTranslationIsShown() {
		HomeActivity activity = start();
		String first = activity.binding.suggestionEnglish.getText().toString();
		// The translation line is the target language code in brackets followed by the same
		// sentence.
		assertEquals("[" + preferences.getTargetLanguage(activity) + "] " + first,
				activity.binding.suggestionUserLanguage.getText().toString());

		// Refresh may pick the same sentence again, so up to 20 clicks are tried before requiring
		// a change.
		boolean changed = false;
		for (int i = 0; i < 20 && !changed; i++) {
			activity.binding.refreshSentence.performClick();
			idle();
			changed = !first.equals(activity.binding.suggestionEnglish.getText().toString());
		}
		assertTrue(changed);
		assertEquals("[" + preferences.getTargetLanguage(activity) + "] " + activity.binding.suggestionEnglish.getText(),
				activity.binding.suggestionUserLanguage.getText().toString());
	}

	@Test
	public void skipOpensPremiumForNonPremiumUsers() {
		HomeActivity activity = start();

		shadowOf(activity).clickMenuItem(R.id.action_skip_unskip);
		// Option 0 for a non-premium user opens PremiumActivity and skips nothing.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, collection().getSkippedCount());
	}

	@Test
	public void premiumUsersSkipAndUnskip() {
		HomeActivity activity = start();
		// Granting the one-month purchase makes the user premium; the idle delivers that change to
		// the activity.
		BillingDataSource.getInstance(activity.getApplication(), new String[0]).grantPurchase("premium_one_month");
		idle();

		shadowOf(activity).clickMenuItem(R.id.action_skip_unskip);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		// The message reports 50 skipped, but only 15 sentences exist, so all 15 are skipped and
		// the to-do tile is refreshed to match.
		assertEquals(15, collection().getSkippedCount());
		assertTrue(shows(activity, activity.getString(R.string.skipped_n_sentences, 50)));
		assertEquals(collection().formatTodoCount(), todoTileCount(activity));

		shadowOf(activity).clickMenuItem(R.id.action_skip_unskip);
		// Option 4 unskips all 15, and the to-do count and the tile return to 15.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		idle();
		assertEquals(0, collection().getSkippedCount());
		assertEquals(15, collection().getTodoCount());
		assertEquals(collection().formatTodoCount(), todoTileCount(activity));
	}

	/**
	 * Reads the count text of tile 0, the to-do tile.
	 */
	private static String todoTileCount(HomeActivity activity) {
		RecyclerView tiles = activity.findViewById(R.id.recycler_view);
		return ((TextView) tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_count)).getText().toString();
	}

	@Test
	public void drawerItemOpensItsScreen() throws Exception {
		HomeActivity activity = start();
		// The drawer field is private, so it is reached by reflection; selecting item 4 with its
		// click fired must start StatisticsActivity.
		Field field = HomeActivity.class.getDeclaredField("drawer");
		field.setAccessible(true);

		((Drawer) field.get(activity)).setSelection(4, true);

		assertEquals(StatisticsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
