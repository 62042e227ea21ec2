/*
 * Runs a word-by-word sentence quiz: each correct answer reveals the next word in order and
 * notifies data-binding observers, while wrong answers are only counted. The pass check compares
 * the wrong-answer ratio with a stored pass percentage. The display text masks unrevealed words
 * and styles revealed ones.
 */
package app.sentence;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import androidx.databinding.BaseObservable;

import com.branetro.learnenglishsentences.AppConstants;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Sentence;

import kotlin.Lazy;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;
import app.preferences.AppPreferences;
import app.ui.CustomTypefaceSpan;
import app.ui.SentenceUtils;
import app.ui.SentenceWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SentenceQuizModel extends BaseObservable {
    private final Sentence sentence;
    private final List<SentenceWord> words;
    private int revealedCount; // Progress: how many words are revealed
    /**
     * Counts every wrong answer, including repeats on the same word, so it can exceed the word
     * count.
     */
    private int wrongCount = 0;
    private int hintCount = 0;

    private Context context;
    private int sizeLevel, sizeOffset;
    private AbsoluteSizeSpan sizeSpan;
    private CustomTypefaceSpan typefaceSpan;

    /**
     * Resolved through Koin on the first getValue, which the constructor already calls.
     */
    Lazy<AppPreferences> settingsLazy = KoinJavaComponent.inject(AppPreferences.class);

    public SentenceQuizModel(Sentence sentence, Context context, int level, int targetSentenceSizeOffset) {
        this.sentence = sentence;
        this.words = SentenceUtils.splitSentences(sentence.getTargetSentence());
        revealedCount = 0; // Start with no words revealed

        this.context = context;
        sizeLevel = level;
        sizeOffset = targetSentenceSizeOffset;

        // Size in dip. With FONT_SIZES[level] 18, FONT_SIZE_OFFSET 2, offset 4 and the resource
        // value 20, the size is 4. level must be a valid index into FONT_SIZES.
        int size = AppConstants.FONT_SIZES[level] + AppConstants.FONT_SIZE_OFFSET + targetSentenceSizeOffset - context.getResources().getInteger(R.integer.target_sentence_text_size);
        // The stored font index must be a valid index into FONTS.
        int font_index = settingsLazy.getValue().getFontIndex();
        typefaceSpan = new CustomTypefaceSpan("", AppConstants.FONTS[font_index]);
        sizeSpan = new AbsoluteSizeSpan(size, true);
    }

    /**
     * True when any word sits at its own index in list, which must be at least as long as words;
     * with words [I, am, here] and list [am, I, here], index 2 matches.
     */
    private boolean matchesAnyPosition(List<CharSequence> list) {
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i).word;
            CharSequence random = list.get(i);
            if (TextUtils.equals(word, random)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPassed(Context context) {
        if (!isComplete()){
            return false;
        }
        // An empty sentence is complete at once and gives 0/0, which is NaN, so the comparison
        // below fails and it never passes.
        float wrongPercent = wrongCount * 1.f / words.size();
        float passMaxWrongPercent = 1 - settingsLazy.getValue().getPassPercent() / 100f;
        // The comparison is strict: 4 words, 1 wrong and a pass percent of 75 give 0.25 against
        // 0.25, which fails; at 100 percent nothing can pass.
        if (wrongPercent < passMaxWrongPercent) {
            return true;
        }
        return false;
    }

    public List shuffledWords() {
        List list = new ArrayList();
        for (SentenceWord word : words) {
            list.add(word.word);
        }
        boolean different = true;
        // Reshuffles at most 10 times while some word keeps its original place; after that the
        // last order is returned anyway, as always happens with a single word or with identical
        // words.
        for (int j = 0; different && j < 10; j++) {
            Collections.shuffle(list);
            different = matchesAnyPosition(list);
        }
        return list;
    }

    public int getWordCount() {
        return words.size();
    }

    public SpannableStringBuilder buildDisplayText() {  // Build the sentence with the words not yet revealed masked
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < words.size(); i++) {
            if (ssb.length() > 0) {
                ssb.append(" ");
            }
            SentenceWord wordObj = words.get(i);
            if (i >= revealedCount) {
                // Every occurrence of the word inside its text becomes three underscores; the
                // other characters of text stay visible.
                String maskedDisplay = wordObj.text.replace(wordObj.word, StringsKt.repeat("_", 3)); // exactly 3 _
                ssb.append(maskedDisplay);
            } else {
                ssb.append(wordObj.text);
                // Apply typeface and size for already revealed words
                ssb.setSpan(typefaceSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(sizeSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (isComplete())
            // Show the whole sentence with typeface and size once complete
        {
            // Once every word is revealed, the masked build is discarded and the full sentence is
            // styled as a whole.
            ssb.clear();
            String fullText = getSentence().getTargetSentence();
            ssb.append(fullText);
            ssb.setSpan(typefaceSpan, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(sizeSpan, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public Sentence getSentence() {
        return sentence;
    }

    public boolean checkAnswer(String answer) {
        // Answers given after completion return false and are not counted as wrong.
        if (isComplete()) return false; // Already complete

        String expected = words.get(revealedCount).word;
        // Requires an exact, case-sensitive match with the next unrevealed word.
        boolean correct = TextUtils.equals(expected, answer);

        if (correct) {
            revealedCount++;
            notifyChange();
        } else {
            wrongCount++;
        }

        return correct;
    }

    public boolean isComplete() {
        return revealedCount >= words.size();
    }
}
