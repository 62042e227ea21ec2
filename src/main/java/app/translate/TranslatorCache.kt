/*
 * Keeps up to three ML Kit translators keyed by their options, creating a client on a miss.
 */
package app.translate

import android.util.LruCache
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions

class TranslatorCache : LruCache<TranslatorOptions, Translator>(3) {
    override fun create(options: TranslatorOptions): Translator {

        return Translation.getClient(options)
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: TranslatorOptions,
        oldValue: Translator,
        newValue: Translator?
    ) {
        // LruCache calls this on eviction, on removal and on replacement, so every dropped
        // translator is closed.
        oldValue.close()
    }

}
