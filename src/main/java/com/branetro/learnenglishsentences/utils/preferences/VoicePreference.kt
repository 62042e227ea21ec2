/*
 * Lets the user pick a text-to-speech voice from a list. The engine manager is resolved from the
 * Koin root scope the first time it is needed. populateVoices fills the choices from the engine's
 * available voices, so it has to run before the list is shown.
 */
package com.branetro.learnenglishsentences.utils.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import speech.VoiceListLoader
import tts.TtsManager

class VoicePreference : ListPreference, KoinComponent {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initialize()
    }

    /**
     * Resolves TtsManager from the root scope on first access, using Koin's default lazy
     * thread-safety mode.
     */
    @OptIn(KoinInternalApi::class)
    private val voiceLazy = kotlin.lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().scopeRegistry.rootScope.get<TtsManager>(TtsManager::class, null, null)
    }

    private fun initialize() {
    }

    fun getVoiceService(): TtsManager {
        return voiceLazy.value
    }

    /**
     * If the engine is null, nothing happens and any earlier entries stay in place.
     */
    fun populateVoices() {
        getVoiceService().getTextToSpeech()?.let { ttsEngine ->
            VoiceListLoader(context).loadVoices(ttsEngine).run {
                // Ids and names are mapped from the same list, so entry i and value i always
                // describe the same voice.
                this@VoicePreference.entryValues = map { it.id }.toTypedArray()
                this@VoicePreference.entries = map { it.name }.toTypedArray()
            }
        }
    }
}
