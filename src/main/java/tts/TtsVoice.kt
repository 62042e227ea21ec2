/*
 * Pairs a String id with a CharSequence name; equality compares both.
 */
package tts

data class TtsVoice(
  val id: String,
  val name: CharSequence
)
