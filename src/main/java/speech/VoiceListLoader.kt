package speech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import com.branetro.learnenglishsentences.R
import tts.TtsVoice

/**
 * Lists the installed English voices of a TextToSpeech engine: the id is the voice's name (what
 * the voice preference stores), the label the voice's language and country with a number.
 */
class VoiceListLoader(private val context: Context) {

    fun loadVoices(tts: TextToSpeech): List<TtsVoice> {
        val voices = try {
            tts.voices
        } catch (e: Exception) {
            Log.w("VoiceListLoader", "Couldn't load the tts voices: ${e.message}", e)
            null
        } ?: return emptyList()
        return voices
            .filter { it.locale.language == "en" && !it.features.orEmpty().contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED) }
            .sortedWith(compareBy({ it.locale.toString() }, { it.name }))
            .mapIndexed { index, voice ->
                TtsVoice(voice.name, context.getString(R.string.pref_voice_entry, voice.locale.displayName, index + 1))
            }
    }
}
