/*
 * Pairs a text-to-speech engine's identifier with its display name.
 */
package speech

data class TtsEngine(
    val id: String,
    val name: CharSequence
)
