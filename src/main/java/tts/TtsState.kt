/*
 * Pairs current status with nullable previous status and private utterance id.
 */
package tts

data class TtsState(
  val previousStatus: Status?,
  val currentStatus: Status,
  private val utteranceId: String?
) {
  enum class Status {
    UNINITIALIZED, INITIALIZED, SPEAKING, UTTERANCE_COMPLETE, UTTERANCE_ERROR
  }
}
