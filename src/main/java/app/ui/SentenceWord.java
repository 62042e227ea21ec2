package app.ui;

/**
 * One token of a sentence: text is what is shown (with its punctuation), word is the part that is
 * asked for.
 */
public class SentenceWord {
  public String text;
  public String word;

  public SentenceWord(String text, String word) {
    this.text = text;
    this.word = word;
  }
}
