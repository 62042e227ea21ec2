/*
 * Builds the settings screen from one of two XML resources, chosen by the "quiz" argument, and
 * attaches click and change listeners to its entries. The custom font, voice, font-size and time
 * preferences open their own dialog fragments; any other dialog preference is left to the library.
 * When the speech engine moves from UNINITIALIZED to INITIALIZED, the screen is cleared and
 * rebuilt, using the stored fromQuiz. Entries that launch system or engine voice screens set
 * pendingTtsSettings, and onResume clears it together with the speech callback. The host activity
 * must implement SettingsCallback, and loadPreferences also casts it to SettingsActivity.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import com.branetro.learnenglishsentences.R
import com.branetro.learnenglishsentences.tasks.AlarmReceiver
import com.branetro.learnenglishsentences.ui.setting.SettingsActivity
import com.branetro.learnenglishsentences.utils.preferences.TimePreference
import com.branetro.learnenglishsentences.utils.preferences.TranslateLanguagePreference
import com.branetro.learnenglishsentences.utils.preferences.TtsEnginePreference
import com.branetro.learnenglishsentences.utils.preferences.VoicePreference
import com.branetro.learnenglishsentences.utils.preferences.font.FontPreference
import com.branetro.learnenglishsentences.utils.preferences.font.FontSizePreference
import app.ui.NotificationScheduler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.preferences.AppPreferences
import speech.VoicePreferenceDialog
import tts.TtsManager
import tts.TtsState

/**
 * The fragment is its own click listener, but only for the advanced_settings key; its dependencies
 * come from Koin through KoinComponent.
 */
class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
    KoinComponent {

    private val settingsPrefs: AppPreferences by inject()

    /**
     * The host gets each new translation-language value, and the page number 1 from the advanced
     * settings entry.
     */
    interface SettingsCallback {
        fun setTranslateLanguage(translateLanguage: String)
        fun openSettingsPage(page: Int)
    }

    private var callback: SettingsCallback? = null
    private val ttsService: TtsManager by inject()
    /**
     * Marks that the user was sent to an external speech screen, so the next onResume knows to
     * clear the speech callback.
     */
    private var pendingTtsSettings: Boolean = false


    override fun onDestroy() {
        ttsService.stop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // An ordinary resume leaves the speech callback alone; it is cleared only after returning
        // from a launched speech screen.
        if (pendingTtsSettings) {
            ttsService.setCallback(null)
            pendingTtsSettings = false
        }
    }

    /**
     * fromQuiz must be set before loadPreferences, and the field keeps it so that
     * onTtsStateChanged rebuilds the same screen. With no arguments it stays false and the full
     * screen loads.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        arguments?.let {
            Log.d("SettingsFragment", "from quiz: ${it.getBoolean("quiz")}")
            fromQuiz = it.getBoolean("quiz")
        }
        loadPreferences(fromQuiz)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's own lifecycle, so state changes stop arriving once the fragment is
        // destroyed.
        ttsService.getState().observe(this, ttsStateObserver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without SettingsCallback fails here at attach time, with a clearer message,
            // rather than later at a callback!! call.
            callback = context as SettingsCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("Owner must implement Callback interface")
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "advanced_settings" -> {
                callback!!.openSettingsPage(1)
            }
        }
        // Returning false keeps the preference's default click handling running after
        // openSettingsPage.
        return false
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        var instance: PreferenceDialogFragmentCompat? = null
        // Only these four types get a custom dialog; instance stays null for every other type,
        // which then falls to super.
        if (preference is FontPreference) {
            instance = FontPreference.FontPickerDialog.newInstance(preference.key)
        } else if (preference is VoicePreference) {
            instance = VoicePreferenceDialog.newInstance(preference.key)
        } else if (preference is FontSizePreference) {
            instance = FontSizePreference.FontSizeDialogFragment.newInstance(preference.key)
        } else if (preference is TimePreference) {
            instance = TimePreference.TimeDialog.newInstance(preference.key)
        }
        instance?.let {
            // The target fragment is how a PreferenceDialogFragmentCompat finds its preference,
            // and the tag is the same one the library's own dialog handling uses.
            it.setTargetFragment(this, 0)
            it.show(parentFragmentManager, "androidx.preference.PreferenceFragment.DIALOG")
        } ?: kotlin.run {
            super.onDisplayPreferenceDialog(preference)
        }
    }


    private fun onTtsStateChanged(ttsState: TtsState?) {
        Log.v("SettingsFragment", "ttsState = $ttsState")
        // A null state, or any transition other than UNINITIALIZED to INITIALIZED, is ignored.
        // removeAll comes first because addPreferencesFromResource adds to the existing screen;
        // without it every entry would appear twice.
        if (ttsState?.previousStatus == TtsState.Status.UNINITIALIZED && ttsState?.currentStatus == TtsState.Status.INITIALIZED) {
            preferenceScreen.removeAll()
            loadPreferences(fromQuiz)
        }
    }

    private fun bindClickListener(preference: Preference, runnable: Runnable) {
        preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            runnable.run()
            // Returning false means the preference still runs its own click handling after the
            // runnable.
            false
        }
    }

    private fun showDownloadTtsDialog() {
        // No dialog is shown when the fragment has no activity. OK tries the store app link first,
        // then the web page, then a toast.
        val textToSpeechInstallDialog = activity?.let { hostActivity ->
            AlertDialog.Builder(hostActivity).apply {

                setMessage(R.string.download_google_tts)

                setPositiveButton(R.string.ok) { dialog, which ->
                    // Send the user to the Play Store page of Google TTS.
                    try {
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW", Uri.parse(
                                    "market://details?id=com.google.android.tts"
                                )
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        try {
                            startActivity(
                                Intent(
                                    "android.intent.action.VIEW", Uri.parse(
                                        "https://play.google.com/store/apps/details?id=com.google.android.tts"
                                    )
                                )
                            )
                        } catch (e1: ActivityNotFoundException) {
                            Toast.makeText(
                                this.context,
                                "Couldn't find PlayStore on this device",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                // Cancel only dismisses the dialog.
                setNegativeButton(R.string.cancel, { dialog, whichButton ->

                })
            }.create()
        }
        textToSpeechInstallDialog?.show()
    }

    /**
     * The !! lookups for tts_settings, tts_voice_settings and PREF_VOICE_PREVIEW throw unless both
     * XML resources contain those keys.
     */
    private fun loadPreferences(fromQuiz: Boolean) {
        if (fromQuiz == true) {
            addPreferencesFromResource(R.xml.preferences_voice)
        } else {
            addPreferencesFromResource(R.xml.preferences)
        }
        // isPro takes the host's initialLanguage value, and on the full screen it decides whether
        // type_thai is enabled.
        isPro = (activity as SettingsActivity).initialLanguage

        val translateLanguagePreference: TranslateLanguagePreference? =
            findPreference("language_to_translate_to")
        if (translateLanguagePreference != null) {
            // The entries are refreshed before the visibility check, so the check sees the current
            // list.
            translateLanguagePreference.updateEntries()
            if (translateLanguagePreference.entries != null) {
                // A null or empty language list is hidden.
                if ((translateLanguagePreference.entries).isEmpty()) {
                    translateLanguagePreference.isVisible = false
                }
            } else {
                translateLanguagePreference.isVisible = false
            }
        }

        val voicePreference: VoicePreference? = findPreference("PREF_VOICE")
        voicePreference?.run {
            // Unlike the engine list below, one voice is enough to hide this entry: two voices
            // keep it visible, one hides it.
            populateVoices()

            // A single voice gives nothing to choose, so one voice or none is hidden.
            if (entries == null || entries.size < 2) {
                isVisible = false
            }
        }

        if (translateLanguagePreference != null) {
            translateLanguagePreference.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    Log.d("SettingsFragment", "loadPreferences: $newValue")
                    // The listener returns true after telling the host, so every new value is
                    // stored.
                    callback!!.setTranslateLanguage(newValue.toString())
                    true
                }
        }

        bindClickByKey("PREF_VOICE_PREVIEW", Runnable { this.previewVoice() })

        val ttsEnginePreference = findPreference<TtsEnginePreference>(("PREF_TTS_ENGINE"))
        ttsEnginePreference?.run {
            // The entry is hidden only when the list is null or empty, so a single engine stays
            // visible.
            populateEntries()

            if (entries != null) {
                if (entries.isEmpty()) {
                    isVisible = false
                }
            } else {
                isVisible = false
            }
        }

        // These keys are looked up only on the full screen, never on the voice-only screen loaded
        // from the quiz.
        if (fromQuiz == false) {
            findPreference<Preference>("advanced_settings")?.let {
                it.onPreferenceClickListener = this
            }

            val typeThaiPreference = findPreference<CheckBoxPreference>(("type_thai"))
            typeThaiPreference?.isEnabled = isPro
            // Without pro, the checkbox is disabled and shows the item_pro widget; the !! expects
            // type_thai in the full resource.
            if (!isPro) {
                typeThaiPreference!!.widgetLayoutResource = R.layout.item_pro
            }
            findPreference<Preference>("daily_notification")?.let {
                it.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { preference, newValue ->
                        toggleDailyNotification(preference, newValue)
                    }
            }
        }

        this.preferenceManager.findPreference<Preference>("tts_settings")!!
            .onPreferenceClickListener =
            Preference.OnPreferenceClickListener { preference: Preference? ->
                try {
                    val intent: Intent =
                        Intent().setAction("com.android.settings.TTS_SETTINGS").setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    // pendingTtsSettings is set only if startActivity returns normally. Any
                    // exception leads to the install dialog, and returning true consumes the
                    // click.
                    startActivity(intent)
                    pendingTtsSettings = true
                } catch (e: Exception) {
                    showDownloadTtsDialog()
                }
                true
            }
        this.preferenceManager.findPreference<Preference>("tts_voice_settings")!!
            .onPreferenceClickListener =
            Preference.OnPreferenceClickListener { preference: Preference ->
                try {
                    val intent: Intent = Intent()
                    // Two activity class names in the engine's package are tried in turn; if both
                    // launches throw, the install dialog is shown.
                    intent.setComponent(
                        ComponentName(
                            "com.google.android.tts",
                            "com.google.android.tts.local.voicepack.ui.VoiceDataInstallActivity"
                        )
                    )
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // Here the flag is set before startActivity, so it is already true when the
                    // launch throws.
                    pendingTtsSettings = true
                    startActivity(intent)
                } catch (e: Exception) {
                    try {
                        val intent: Intent = Intent()
                        intent.setComponent(
                            ComponentName(
                                "com.google.android.tts",
                                "com.google.android.apps.speech.tts.googletts.local.voicepack.ui.VoiceDataInstallActivity"
                            )
                        )
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        pendingTtsSettings = true
                        startActivity(intent)
                    } catch (e: Exception) {
                        showDownloadTtsDialog()
                    }
                }
                true
            }
    }

    private fun previewVoice() {
        voiceViewModel.playVoicePreview()
    }

    private fun toggleDailyNotification(preference: Preference, newValue: Any?): Boolean {
        // The choice comes from the flag in AppPreferences, not from newValue. When that flag
        // reads enabled, the alarm is cancelled; otherwise a daily alarm is set for the stored
        // reminder time. Returning true lets the change be saved.
        if (settingsPrefs.isDailyNotificationEnabled()) {
            NotificationScheduler.cancelAlarm(activity, AlarmReceiver::class.java)
        } else {
            NotificationScheduler.scheduleDaily(
                activity,
                AlarmReceiver::class.java,
                settingsPrefs.getReminderTime()
            )
        }
        return true
    }

    /**
     * Property initializers run at construction, so this observer already exists when onCreate
     * registers it.
     */
    private val ttsStateObserver = Observer<TtsState> { onTtsStateChanged(it) }

    private fun bindClickByKey(key: String, runnable: Runnable) {
        val preference = findPreference<Preference>(key)
        // A key missing from the loaded resource throws here.
        bindClickListener(preference!!, runnable)
    }

    /**
     * Created lazily by Koin on the first previewVoice call.
     */
    private val voiceViewModel: VoicePreviewViewModel by viewModel()

    /**
     * Changed only in loadPreferences; it does not decide which resource is loaded.
     */
    private var isPro = false
    private var fromQuiz = false
}
