/*
 * Shows a single-choice voice picker for a VoicePreference and speaks a sample sentence each time
 * a row is tapped. The chosen position lives in selectedIndex. onCreate takes it from saved state
 * or from the preference's current value, the list click handler updates it, and
 * onSaveInstanceState stores it again. The preview applies the voice whose name matches the chosen
 * entry value and picks its sample text by that voice's country. The entry value is written back
 * only when the dialog closes with a positive result.
 */
package speech

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import app.utils.TtsSpeaker
import com.branetro.learnenglishsentences.R
import com.branetro.learnenglishsentences.utils.preferences.VoicePreference

class VoicePreferenceDialog : PreferenceDialogFragmentCompat() {

    /**
     * Position used for both entries and entryValues, so the two arrays are read at the same
     * index.
     */
    private var selectedIndex = 0

    companion object {
        fun newInstance(key: String): VoicePreferenceDialog {
            // The key is stored under "key", the argument the base preference dialog fragment
            // reads to find its preference.
            val bundle = Bundle(1).apply { putString("key", key) }
            return VoicePreferenceDialog().apply { arguments = bundle }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectedIndex: Int
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("selected_index")
        } else {
            selectedIndex = voicePreference.findIndexOfValue(voicePreference.value)
        }

        this.selectedIndex = selectedIndex
        Log.d("VoicePreference", "onCreate: $selectedIndex ${voicePreference.entries.size}")
        // An index below zero or greater than the entry count is reset to the first entry.
        if (this.selectedIndex < 0 || this.selectedIndex > voicePreference.entries.size) {
            this.selectedIndex = 0
        }
    }

    val voicePreference: VoicePreference
        get() = super.getPreference() as VoicePreference

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)

        // Each tap records the position and previews it at once, without closing the dialog.
        builder.setSingleChoiceItems(voicePreference.entries, selectedIndex) { _, which ->
            selectedIndex = which
            speakPreview()
        }

        // The button dismisses the dialog as a positive result; the choice is applied in
        // onDialogClosed.
        builder.setPositiveButton(getString(R.string.ok), this)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        val voicePref = voicePreference

        // This is read before the result check, so selectedIndex must be a valid position even
        // when the dialog is cancelled.
        val selection = voicePref.entryValues[selectedIndex].toString()
        // The value changes only on OK, and only if the change listener accepts the new selection.
        if (positiveResult && voicePref.callChangeListener(selection)) voicePref.value = selection
    }

    private fun speakPreview() {
        val voicePref = voicePreference
        val voiceService = voicePref.getVoiceService()
        // Cuts off any preview that is still playing before the next one starts.
        if (voiceService.isSpeaking()) voiceService.stop()

        val tts = voiceService.textToSpeech
        if (tts != null) {
            // Falls back to the engine's default voice when the selected one is not installed
            val speechVoice = tts.voices
                .asSequence()
                .filter { it.name == voicePref.entryValues[selectedIndex] }
                .firstOrNull()
                ?: tts.defaultVoice

            TtsSpeaker.applyVoice(tts, speechVoice)
            Log.d("VoicePreference", "speak: ${speechVoice.locale.country}")

            // Compares country suffixes without regard to case, so a voice with country "US" gets
            // the US sample and any other country gets the generic text.
            speakText(when {
                speechVoice.locale.country.endsWith("gb", ignoreCase = true) -> getString(R.string.pref_voice_preview_text_uk)
                speechVoice.locale.country.endsWith("au", ignoreCase = true) -> getString(R.string.pref_voice_preview_text_au)
                speechVoice.locale.country.endsWith("us", ignoreCase = true) -> getString(R.string.pref_voice_preview_text_us)
                else -> getString(R.string.pref_voice_preview_text)
            })
        }
    }

    private fun speakText(text: String) {
        val voiceService = voicePreference.getVoiceService()
        if (voiceService.isSpeaking()) voiceService.stop()
        voiceService.speak(text)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps an unconfirmed choice across recreation, and onCreate reads it back in preference
        // to the stored value.
        outState.putInt("selected_index", selectedIndex)
    }

}
