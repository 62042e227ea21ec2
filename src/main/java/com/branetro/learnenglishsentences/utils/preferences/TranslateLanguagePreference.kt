/*
 * Offers every language that ML Kit translation supports as a list preference, with language codes
 * as stored values and each wrapped language's text as its label.
 */
package com.branetro.learnenglishsentences.utils.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.google.mlkit.nl.translate.TranslateLanguage
import app.language.Language as Language2
import org.koin.core.component.KoinComponent

class TranslateLanguagePreference : ListPreference, KoinComponent {

    /**
     * Built once per instance from ML Kit's language codes; this order pairs each entry with its
     * entry value.
     */
    private val languages = TranslateLanguage.getAllLanguages().map { Language2(it) }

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

    fun updateEntries() {
        // With an empty language list, the existing entries and values are left as they are.
        if (languages.isNotEmpty()) {
            val entryValues = languages.map {
                    language -> language.languageCode
            }
            this.entryValues = entryValues.toTypedArray()
            val entries = languages.map {
                    language -> language.toString()
            }
            this.entries = entries.toTypedArray()
        }
    }

}
