/*
 * Robolectric tests of the settings screen and of the daily reminder alarm. open() builds
 * SettingsActivity and idles the main looper, fragment() takes the SettingsFragment held in
 * R.id.content, and showDialog() opens a preference's dialog the way a tap does and returns the
 * newest AlertDialog. Saved values are read back through an AppPreferences built on the same
 * Application, so what the screen stores is visible to the test at once. The alarm tests read
 * ShadowAlarmManager's next alarm and check it repeats daily at the set hour and minute, and call
 * AlarmReceiver.onReceive directly with an "alarm" or a boot intent.
 */
package com.branetro.learnenglishsentences.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;
import com.branetro.learnenglishsentences.tasks.AlarmReceiver;
import com.branetro.learnenglishsentences.ui.premium.PremiumActivity;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.data.SentenceDataSource;
import app.preferences.AppPreferences;
import app.settings.SettingsFragment;
import settings.NestedSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);

    /**
     * Runs everything due now without moving the clock, unlike idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static SettingsFragment fragment(SettingsActivity activity) {
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * onDisplayPreferenceDialog is what a click on a dialog preference calls, so the dialog opens
     * without touching the list.
     */
    private static AlertDialog showDialog(SettingsFragment fragment, String key) {
        fragment.onDisplayPreferenceDialog(fragment.findPreference(key));
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first, it returns the first view of the type, the root included, or null when none is
     * found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Null when no alarm is set, which the reminder test relies on after cancelling.
     */
    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private static void assertDailyAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        // Only hour and minute are compared, so the check holds whatever day the alarm falls on;
        // the repeat interval must be exactly one day.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    @Test
    public void settingsShowTheirPreferencesAndVoicesOnceSpeechIsReady() {
        SettingsFragment fragment = fragment(open());
        // For a free user the "type_thai" box is disabled and shows the item_pro widget.
        assertTrue(((ListPreference) fragment.findPreference("language_to_translate_to")).getEntries().length > 0);
        CheckBoxPreference typeThai = fragment.findPreference("type_thai");
        assertFalse(typeThai.isEnabled());
        assertEquals(R.layout.item_pro, typeThai.getWidgetLayoutResource());
        // Without an initialised engine there is nothing to list: the speech choices are hidden.
        assertFalse(fragment.findPreference("PREF_VOICE").isVisible());
        assertFalse(fragment.findPreference("PREF_TTS_ENGINE").isVisible());

        // Three voices are registered before the engine reports ready, but only two of them end up
        // as entries, so one is filtered out.
        ShadowTextToSpeech.addVoice(new Voice("en-gb-1", Locale.UK, 400, 200, false, Collections.<String>emptySet()));
        ShadowTextToSpeech.addVoice(new Voice("en-us-1", Locale.US, 400, 200, false, Collections.<String>emptySet()));
        ShadowTextToSpeech.addVoice(new Voice("de-de-1", Locale.GERMANY, 400, 200, false, Collections.<String>emptySet()));
        // Calling the captured init listener with SUCCESS is how the engine becoming ready is
        // brought about; after idling, the voice and engine choices show and the engine defaults
        // to TTS_ENGINE_SYSTEM.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();

        ListPreference voice = fragment.findPreference("PREF_VOICE");
        assertTrue(voice.isVisible());
        assertEquals(2, voice.getEntryValues().length);
        ListPreference engine = fragment.findPreference("PREF_TTS_ENGINE");
        assertTrue(engine.isVisible());
        assertEquals("TTS_ENGINE_SYSTEM", engine.getValue());

        // A voice tapped to hear it is stored only when the dialog is closed with OK.
        String stored = voice.getValue();
        AlertDialog dialog = showDialog(fragment, "PREF_VOICE");
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.cancel();
        idle();
        assertEquals(stored, voice.getValue());
        // The same pick confirmed with OK stores entry value 1.
        dialog = showDialog(fragment, "PREF_VOICE");
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(voice.getEntryValues()[1], voice.getValue());
    }

    @Test
    public void changingTheTranslateLanguageDeletesTheOldModelAndDownloadsTheNew() {
        // With "de" stored before the screen opens, the German model is downloaded at start.
        prefs.setLanguage("de");
        SettingsFragment fragment = fragment(open());
        assertTrue(downloaded().contains(new TranslateRemoteModel.Builder("de").build()));

        // callChangeListener returns true, so the change is accepted; after idling the German
        // model is deleted and the French one downloaded.
        assertTrue(fragment.findPreference("language_to_translate_to").callChangeListener("fr"));
        idle();

        assertFalse(downloaded().contains(new TranslateRemoteModel.Builder("de").build()));
        assertTrue(downloaded().contains(new TranslateRemoteModel.Builder("fr").build()));
    }

    private static Set<TranslateRemoteModel> downloaded() {
        // getResult is read without waiting; after idling the task has finished in these tests.
        return RemoteModelManager.getInstance().getDownloadedModels(TranslateRemoteModel.class).getResult();
    }

    @Test
    public void advancedPageOpensAndBackReturnsToTheListAlsoAfterARecreate() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        Preference advanced = fragment(controller.get()).findPreference("advanced_settings");
        // The advanced click shows NestedSettingsFragment, and a recreate keeps it, with
        // "pass_percent" present.
        advanced.getOnPreferenceClickListener().onPreferenceClick(advanced);
        idle();
        SettingsActivity activity = controller.recreate().get();
        idle();
        NestedSettingsFragment nested = (NestedSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotNull(nested.findPreference("pass_percent"));

        // The first back returns to SettingsFragment without finishing; the second finishes the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNotNull(fragment(activity));
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumFontsOpenThePremiumScreenForFreeUsersAndAreStoredForPremiumOnes() {
        SettingsActivity activity = open();
        SettingsFragment fragment = fragment(activity);
        ListView list = showDialog(fragment, "font_type").getListView();
        // Row 3 is a locked font for free users; picking it starts PremiumActivity and leaves the
        // stored index at 0.
        View lockedRow = list.getAdapter().getView(3, null, list);
        assertEquals(View.VISIBLE, lockedRow.findViewById(R.id.font_lock).getVisibility());
        list.performItemClick(null, 3, 3);
        idle();
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs.getFontIndex());

        prefs.setPremium(true);
        // The dialog is opened again because its rows read the premium flag when built; now row 3
        // has no lock and picking it stores 3.
        list = showDialog(fragment, "font_type").getListView();
        assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.font_lock).getVisibility());
        list.performItemClick(null, 3, 3);
        idle();
        assertEquals(3, prefs.getFontIndex());
    }

    @Test
    public void reminderTimeAndSwitchScheduleOrCancelTheDailyAlarm() {
        SettingsFragment fragment = fragment(open());
        AlertDialog dialog = showDialog(fragment, "reminder_time");
        // The TimePicker is found by type in the dialog's view tree; OK at 7:30 schedules the
        // daily alarm.
        TimePicker picker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(7);
        picker.setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertDailyAt(nextAlarm(), 7, 30);

        Preference daily = fragment.findPreference("daily_notification");
        // The switch follows the value it is passed, not the stored flag: false cancels even with
        // the flag on, and true re-arms at the stored 7:30 even with it off.
        prefs.setNotificationsEnabled(true);
        daily.callChangeListener(false);
        assertEquals(null, nextAlarm());
        prefs.setNotificationsEnabled(false);
        daily.callChangeListener(true);
        assertDailyAt(nextAlarm(), 7, 30);
    }

    @Test
    public void alarmPostsTheSentenceOfTheDayThatOpensTheQuiz() {
        new SentenceDataSource(); // opens the database, as the app's start does
        Sentence sentence = new Sentence();
        sentence.setSentenceId("42");
        sentence.setCollectionId("th-en");
        sentence.setTargetSentence("Where is the station?");
        sentence.setComplexity(5);
        sentence.setSentenceStatus(SentenceStatus.TODO);
        sentence.save();

        new AlarmReceiver().onReceive(app, new Intent("alarm"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("default_channel_id"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Sentence of the day", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Where is the station?", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent[] opened = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent quiz = opened[opened.length - 1];
        assertEquals(SentenceQuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("42", quiz.getStringExtra("arg_sentence_id"));

        // The next day's notification opens its own sentence.
        sentence.setSentenceStatus(SentenceStatus.DONE);
        sentence.save();
        sentence = new Sentence();
        sentence.setSentenceId("43");
        sentence.setCollectionId("th-en");
        sentence.setTargetSentence("How are you?");
        sentence.setSentenceStatus(SentenceStatus.TODO);
        sentence.save();
        new AlarmReceiver().onReceive(app, new Intent("alarm"));
        opened = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntents();
        assertEquals("43", opened[opened.length - 1].getStringExtra("arg_sentence_id"));
    }

    @Test
    public void bootReArmsTheAlarmAtTheStoredTime() {
        // Only hour and minute are set, so the date stays today; commit writes the value before
        // the receiver reads it.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 6);
        time.set(Calendar.MINUTE, 15);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong(AppPreferences.KEY_REMINDER_TIME, time.getTimeInMillis()).commit();

        // On boot the receiver re-arms the daily alarm from the stored time, 6:15.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertDailyAt(nextAlarm(), 6, 15);
    }
}
