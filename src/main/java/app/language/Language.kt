package app.language

import java.util.Locale

/**
 * A language the app translates to or from, known by its code ("en", "th"). Two languages are
 * equal when their codes are, so a spinner finds a stored choice with a new Language(code).
 */
class Language(val code: String) {

    val languageCode: String
        get() = code

    override fun equals(other: Any?): Boolean = other is Language && other.code == code

    override fun hashCode(): Int = code.hashCode()

    /**
     * The name shown in lists, in the device's language.
     */
    override fun toString(): String = Locale.forLanguageTag(code).displayName
}
