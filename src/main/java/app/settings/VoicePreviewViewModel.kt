package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.branetro.learnenglishsentences.R
import tts.TtsManager

/**
 * ViewModel used to test text to speech voice on Voice preferences.
 */
class VoicePreviewViewModel(application: Application, private val tts: TtsManager) : AndroidViewModel(application) {
    /**
     * Acts as a toggle: a tap while speaking stops speech, otherwise the preview sentence is read
     * aloud.
     */
    fun playVoicePreview() {
        if (tts.isSpeaking) {
            tts.stop()
        } else {
            val textToRead = getApplication<Application>().getString(R.string.pref_voice_preview_text)
            tts.speak(textToRead)
        }
    }
}
