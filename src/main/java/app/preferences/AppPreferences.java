package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.os.ConfigurationCompat;
import androidx.preference.PreferenceManager;

import com.branetro.learnenglishsentences.R;

import java.util.Calendar;

import app.utils.NumberParsing;

/**
 * The app's settings, kept in the default SharedPreferences so the preference screens write the
 * same keys that are read here.
 */
public class AppPreferences {
    public static final String KEY_PREMIUM = "premium";
    public static final String KEY_TRIAL_USED = "trial_used";
    public static final String KEY_PERSONALIZED_ADS = "personalized_ads";
    public static final String KEY_COINS = "coins";
    public static final String KEY_FONT_TYPE = "font_type";
    public static final String KEY_FONT_SIZE = "font_size";
    public static final String KEY_TRANSLATE_LANGUAGE = "language_to_translate_to";
    public static final String KEY_TARGET_LANGUAGE = "target_language";
    public static final String KEY_LAST_SYNC = "last_sync_millis";
    public static final String KEY_STORED_UPDATED = "stored_updated_millis";
    public static final String KEY_HELP_SHOWN = "help_shown";
    public static final String KEY_REMINDER_TIME = "reminder_time";
    public static final String KEY_DAILY_NOTIFICATION = "daily_notification";
    public static final String KEY_TTS_ENABLED = "tts_enabled";
    public static final String KEY_PASS_PERCENT = "pass_percent";
    public static final String KEY_TTS_ENGINE = "PREF_TTS_ENGINE";
    public static final String KEY_VOICE = "PREF_VOICE";

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isPremium() {
        return prefs.getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    public boolean isPremiumUser() {
        return isPremium();
    }

    /**
     * The settings screen unlocks its pro options from this flag.
     */
    public boolean getSettingsFlag() {
        return isPremium();
    }

    public boolean isTrialUsed() {
        return prefs.getBoolean(KEY_TRIAL_USED, false);
    }

    public boolean shouldHideTrial() {
        return isTrialUsed();
    }

    public boolean canShowPersonalizedAds() {
        return prefs.getBoolean(KEY_PERSONALIZED_ADS, true);
    }

    public int getCoins() {
        return prefs.getInt(KEY_COINS, 0);
    }

    public void setCoins(int coins) {
        prefs.edit().putInt(KEY_COINS, coins).apply();
    }

    /**
     * Colour resource for the text of dialogs drawn on the yellow rating background.
     */
    public int getDialogBackground() {
        return R.color.dialog_background;
    }

    /**
     * Index into AppConstants.FONTS, stored as text by the font list preference.
     */
    public int getFontIndex() {
        return NumberParsing.parseIntOrDefault(prefs.getString(KEY_FONT_TYPE, "0"), 0);
    }

    /**
     * Size offset in sp (-4 to 4), stored as text by the font size list preference.
     */
    public int getFontSizeOffset() {
        return NumberParsing.parseIntOrDefault(prefs.getString(KEY_FONT_SIZE, "0"), 0);
    }

    /**
     * The language translations go to; by default the device's language.
     */
    public String getLanguage(Context context) {
        return prefs.getString(KEY_TRANSLATE_LANGUAGE, deviceLanguage(context));
    }

    public void setLanguage(String code) {
        prefs.edit().putString(KEY_TRANSLATE_LANGUAGE, code).apply();
    }

    public String getTargetLanguage(Context context) {
        return prefs.getString(KEY_TARGET_LANGUAGE, deviceLanguage(context));
    }

    public void setTargetLanguage(String code) {
        prefs.edit().putString(KEY_TARGET_LANGUAGE, code).apply();
    }

    private static String deviceLanguage(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage();
    }

    public long getLastSyncMillis() {
        return prefs.getLong(KEY_LAST_SYNC, 0);
    }

    public void setLastSyncMillis(long millis) {
        prefs.edit().putLong(KEY_LAST_SYNC, millis).apply();
    }

    public long getStoredUpdatedMillis() {
        return prefs.getLong(KEY_STORED_UPDATED, 0);
    }

    public void setStoredUpdatedMillis(long millis) {
        prefs.edit().putLong(KEY_STORED_UPDATED, millis).apply();
    }

    public boolean isHelpShown() {
        return prefs.getBoolean(KEY_HELP_SHOWN, false);
    }

    public void setHelpShown(boolean shown) {
        prefs.edit().putBoolean(KEY_HELP_SHOWN, shown).apply();
    }

    /**
     * Stored by the time preference; only its hour and minute matter. Defaults to 9:00.
     */
    public long getReminderTime() {
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        return prefs.getLong(KEY_REMINDER_TIME, nine.getTimeInMillis());
    }

    /**
     * The daily reminder switch of the settings screen; it is on once a reminder is scheduled.
     */
    public boolean isDailyNotificationEnabled() {
        return prefs.getBoolean(KEY_DAILY_NOTIFICATION, false);
    }

    public void setNotificationsEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_DAILY_NOTIFICATION, enabled).apply();
    }

    public boolean isTtsEnabled() {
        return prefs.getBoolean(KEY_TTS_ENABLED, true);
    }

    /**
     * Engine package chosen on the settings screen, or TTS_ENGINE_SYSTEM for the system default.
     */
    public String getTtsEngine() {
        return prefs.getString(KEY_TTS_ENGINE, "TTS_ENGINE_SYSTEM");
    }

    /**
     * Voice chosen on the settings screen, or null for the engine's default.
     */
    public String getVoice() {
        return prefs.getString(KEY_VOICE, null);
    }

    /**
     * Share of words, in percent, that must be named right to pass a quiz.
     */
    public int getPassPercent() {
        return NumberParsing.parseIntOrDefault(prefs.getString(KEY_PASS_PERCENT, "80"), 80);
    }
}
