package tts

import java.util.StringTokenizer

object QualifiedNameSplitter {
  /**
   * Split a text into parts at runs of three or more dots.
   * Tokens separated by one or two dots are joined into the same part with a single dot.
   * From the third dot in a row on, every further dot adds an empty part, and the next token
   * starts a new part.
   *
   * For example : com.example..android => [com.example.android]
   * and a...b => [a, , b]
   */
  fun splitQualifiedName(text: String): List<String> {
    val splitParts: MutableList<String> = ArrayList()
    var lastToken: String? = null
    // Dots come back as tokens so runs can be counted; empty text yields an empty list.
    val tokenStream = StringTokenizer(text, ".", true)
    var dotCount = 0
    while (tokenStream.hasMoreTokens()) {
      val token = tokenStream.nextToken()
      if ("." == token) {
        // dotCount stays at 2, so each further dot adds another empty part: a....b => [a, , , b].
        if (dotCount == 2) {
          lastToken = ""
          splitParts.add(lastToken)
        } else {
          dotCount++
        }
        continue
      } else if (lastToken == null || "" == lastToken) {
        lastToken = token
        splitParts.add(lastToken)
      } else {
        // One or two dots both join with a single dot.
        lastToken += ".$token"
        splitParts[splitParts.size - 1] = lastToken
      }
      dotCount = 0
    }
    return splitParts
  }
}
