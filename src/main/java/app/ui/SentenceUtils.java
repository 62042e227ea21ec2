/*
 * Splits sentence text into words, each keeping its raw text with attached punctuation and the
 * bare word inside.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public abstract class SentenceUtils {

  public static String extractWord(String text) {
    // Keeps the span from the first to the last letter, digit or identifier character, e.g.
    // "(don't)" gives don't; none gives "".
    int start = -1, end = -1;
    char[] chars = text.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      char c = text.charAt(i);

      if (Character.isLetter(c) || Character.isDigit(c) || Character.isLetter(c) || Character.isUnicodeIdentifierPart(c)) {
        if (start < 0) {
          start = i;
        }
        end = i;
      }
    }

    if (start >= 0) {
      return text.substring(start, end + 1);
    }
    return "";
  }

  public static List<SentenceWord> splitSentences(String str) {
    // E.g. "Hi , you ." becomes "Hi , you.", split into Hi, ',' and you.; the wordless comma joins
    // Hi, giving "Hi ," and "you.".
    str = str.replaceAll("\\s+", " ");

    for (char c : ".?!".toCharArray()) {
      str = str.replace(" " + c, "" + c);
    }

    List<SentenceWord> words = new ArrayList<>();
    String[] wordArr = str.split("\\s+");

    for (String s : wordArr) {
      String word = extractWord(s);
      // Tokens without a word character are attached to the previous word.
      if (words.size() > 0 && kotlin.text.StringsKt.isBlank(word)) {
        SentenceWord w = words.get(words.size() - 1);
        w.text += " " + s;
      } else {
        words.add(new SentenceWord(s, word));
      }
    }

    SentenceWord first = words.get(0);

    // A leading wordless token, like '-' in "- Hi", is merged into the next word's text.
    if (words.size() > 1 && kotlin.text.StringsKt.isBlank(first.word)) {
      words.remove(0);
      SentenceWord second = words.get(0);

      second.text = first.text + " " + second.text;
    }

    return words;
  }
}
