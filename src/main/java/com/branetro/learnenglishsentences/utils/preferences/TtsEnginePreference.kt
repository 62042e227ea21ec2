/*
 * Fills a list preference with the installed text-to-speech engines, taken from the TtsManager's
 * TextToSpeech instance. populateEntries asks loadEngines for the engines. loadEngines puts a
 * system-default choice first and may set a default value. populateEntries then copies the ids
 * into entryValues and the names into entries, in the same order. If no TextToSpeech instance is
 * available, nothing changes.
 */
package com.branetro.learnenglishsentences.utils.preferences

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.AttributeSet
import android.util.Log
import androidx.preference.ListPreference
import com.branetro.learnenglishsentences.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import speech.TtsEngine
import tts.TtsManager

class TtsEnginePreference : ListPreference, KoinComponent {

    val ttsManager: TtsManager by inject()

    init {
        init()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun init() {

    }

    private fun loadEngines(speech: TextToSpeech): List<TtsEngine> {
        // A failure while reading the engines, or a null list, is logged and returns an empty
        // list. populateEntries then sets empty arrays.
        val engines = try {
            speech.engines
        } catch (e: Throwable) {
            Log.w("TtsEnginePreference", "Couldn't load the tts voices: ${e.message}", e)
            return emptyList()
        }
        if (engines == null) {
            Log.w("TtsEnginePreference", "No voices found")
            return emptyList()
        }
        // Engines without a label or name are dropped; the rest keep the order that TextToSpeech
        // reports.
        val voices = engines.asSequence()
            .filter { it.label != null && it.name != null }
            .map { engine -> TtsEngine(engine.name, engine.label) }.toMutableList()
        val systemDefaultEngine = TtsEngine(
            "TTS_ENGINE_SYSTEM",
            context.getString(
                R.string.pref_tts_default
            )
        )
        // The system-default choice always sits at index 0, ahead of every installed engine.
        voices.add(0, systemDefaultEngine)
        val hasGoogle = voices.any { it.id == "com.google.android.tts" }
        Log.d(
            "TtsEnginePreference",
            "getTtsEnginesVoices: has Google: $hasGoogle"
        )
        // A default is chosen only when nothing is stored yet. With Google and one other engine
        // installed, the list becomes system default, Google, other, and the value becomes
        // "com.google.android.tts". Without Google, the value becomes "TTS_ENGINE_SYSTEM".
        if (value == null) {
            this.value =
                if (hasGoogle) "com.google.android.tts" else "TTS_ENGINE_SYSTEM"
        }
        return voices
    }

    fun populateEntries() {
        val tts = ttsManager.getTextToSpeech()
        if (tts != null) {
            val voices = loadEngines(tts)
            val entryValues = voices.map {
                    voice -> voice.id
            }
            this.entryValues = entryValues.toTypedArray()
            val entries = voices.map {
                    voice -> voice.name
            }
            this.entries = entries.toTypedArray()
            Log.d("TtsEnginePreference", "loadTtsEngines: $value")
            value
        }
    }

}
