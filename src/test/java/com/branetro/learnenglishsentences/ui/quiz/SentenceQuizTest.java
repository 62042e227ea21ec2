package com.branetro.learnenglishsentences.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.activeandroid.query.Select;
import com.branetro.learnenglishsentences.data.models.Annotation;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceHistory;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;
import com.branetro.learnenglishsentences.ui.notes.NotesActivity;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity.QuizSentenceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.SentenceDataSource;
import app.sentence.SentenceQuizModel;
import app.sentence.SentenceRepository;
import app.ui.SentenceUtils;
import app.ui.SentenceWord;
import dialogs.QuizSettingsDialog;

import static org.koin.java.KoinJavaComponent.get;

@RunWith(RobolectricTestRunner.class)
public class SentenceQuizTest {

    /**
     * JUnit makes a new test instance for each test, so this field is built again every time.
     */
    private final SentenceDataSource dataSource = new SentenceDataSource();

    @Before
    public void seed() {
        SentenceCollection collection = new SentenceCollection();
        collection.setCollectionID("th-en");
        dataSource.insertCollection(collection);
        sentence("1", "I like green tea.", SentenceStatus.TODO);
    }

    /**
     * Every sentence made here has complexity 10, well below the 2000 limit on free rows, so no
     * premium dialog gets in the way.
     */
    private static Sentence sentence(String id, String text, SentenceStatus status) {
        Sentence sentence = new Sentence();
        sentence.setSentenceId(id);
        sentence.setCollectionId("th-en");
        sentence.setTargetSentence(text);
        sentence.setComplexity(10);
        sentence.setSentenceStatus(status);
        sentence.save();
        return sentence;
    }

    /** Starts the quiz the way the home card and the notification do. */
    private static SentenceQuizActivity open(String sentenceId) {
        // The activity reads both extras: the id of the sentence to start on and the quiz type,
        // which travels as a Serializable enum.
        Intent intent = new Intent().putExtra("arg_sentence_id", sentenceId).putExtra("arg_type", QuizSentenceType.KNOWN_AND_UNKNOWN);
        return Robolectric.buildActivity(SentenceQuizActivity.class, intent).setup().get();
    }

    private static void tap(SentenceQuizActivity activity, String word) {
        // Only a VISIBLE button with exactly this text is pressed, the first in layout order; when
        // none matches the test fails at once instead of going on quietly.
        for (int i = 0; i < activity.binding.flexboxLayout.getChildCount(); i++) {
            Button button = (Button) activity.binding.flexboxLayout.getChildAt(i);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(word)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    private static SentenceHistory history(String sentenceId) {
        return new Select().from(SentenceHistory.class).where("sentence_id = ?", sentenceId).executeSingle();
    }

    private static SentenceQuizModel model(String text) {
        Sentence sentence = new Sentence();
        sentence.setTargetSentence(text);
        // The sentence is never saved, so model tests need no rows and touch only the model's own
        // logic.
        return new SentenceQuizModel(sentence, RuntimeEnvironment.getApplication(), 0, 20);
    }

    @Test
    public void rightAnswersWordByWordMakeTheSentenceDoneCountedAndBringTheNext() {
        sentence("2", "We run.", SentenceStatus.TODO);
        SentenceQuizActivity activity = open("1");
        activity.binding.executePendingBindings();
        // executePendingBindings makes data binding write the text now. Before any answer each
        // word is "___" and the final stop stays, so four words give "___ ___ ___ ___.".
        assertEquals("___ ___ ___ ___.", activity.binding.sentenceText.getText().toString());

        // All four words right in order complete the sentence: it is stored DONE, a DONE history
        // row is written, the collection's done count becomes 1 and the counter shows "1 " with a
        // trailing space.
        for (String word : new String[] {"I", "like", "green", "tea"}) {
            tap(activity, word);
        }
        activity.binding.executePendingBindings();
        assertEquals("I like green tea.", activity.binding.sentenceText.getText().toString());
        assertEquals(SentenceStatus.DONE, dataSource.getSentence("1").getSentenceStatus());
        assertEquals(SentenceStatus.DONE, history("1").getSentenceStatus());
        assertEquals(1, dataSource.getCollection("th-en").getDoneCount());
        assertEquals("1 ", activity.binding.doneCountText.getText().toString());

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("2", activity.binding.getSentenceHandler().getSentence().getSentenceId());
    }

    @Test
    public void wrongAnswersPastThePassPercentMakeTheSentenceRepeat() {
        SentenceQuizActivity activity = open("1");
        // One wrong tap before the four right ones is 1 wrong in 4 words, 25 %, above the 20 %
        // allowed at the default pass percent, so the sentence, its history and the collection's
        // repeat count all record REPEAT.
        tap(activity, "tea");
        for (String word : new String[] {"I", "like", "green", "tea"}) {
            tap(activity, word);
        }
        assertEquals(SentenceStatus.REPEAT, dataSource.getSentence("1").getSentenceStatus());
        assertEquals(SentenceStatus.REPEAT, history("1").getSentenceStatus());
        assertEquals(1, dataSource.getCollection("th-en").getRepeatCount());
    }

    @Test
    public void eachQuizTypeStartsOnItsOwnSentences() {
        sentence("d", "Done one.", SentenceStatus.DONE);
        sentence("f", "Favourite one.", SentenceStatus.REPEAT);
        sentence("s", "Skipped one.", SentenceStatus.SKIPPED);
        dataSource.addFavourite("f");
        NotesActivity host = Robolectric.buildActivity(NotesActivity.class).setup().get();
        SentenceRepository repository = get(SentenceRepository.class);

        String[] expected = {"1", "d", "f"};
        for (QuizSentenceType type : QuizSentenceType.values()) {
            for (int i = 0; i < 5; i++) {
                SentenceQuizActivity.start(host, dataSource, repository, "th-en", type, null, "2001");
                // start launches an Intent; getNextStartedActivity takes it off the queue, so each
                // round checks its own launch.
                Intent started = shadowOf(host).getNextStartedActivity();
                assertEquals(expected[type.ordinal()], started.getStringExtra("arg_sentence_id"));
                assertEquals(type, started.getSerializableExtra("arg_type"));
            }
        }
    }

    @Test
    public void quizTypeChosenInTheDialogStartsThatQuiz() {
        sentence("d", "Done one.", SentenceStatus.DONE);
        NotesActivity host = Robolectric.buildActivity(NotesActivity.class).setup().get();
        // A Kotlin lambda written in Java must return Unit.INSTANCE. With these flags the
        // favourite choice is disabled; picking Known and OK calls back with ONLY_KNOWN, which
        // starts on the DONE row "d".
        android.app.Dialog dialog = ((QuizSettingsDialog) get(QuizSettingsDialog.class)).showQuizTypeDialog(host, true, true, false, type -> {
            SentenceQuizActivity.start(host, dataSource, get(SentenceRepository.class), "th-en", type, null, "2001");
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        assertFalse(dialog.findViewById(R.id.radio_button_favourite).isEnabled());
        dialog.findViewById(R.id.radio_button_known).performClick();
        dialog.findViewById(R.id.button_okay).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("d", started.getStringExtra("arg_sentence_id"));
        assertEquals(QuizSentenceType.ONLY_KNOWN, started.getSerializableExtra("arg_type"));
    }

    @Test
    public void translateShowsTheSentenceTranslated() {
        SentenceQuizActivity activity = open("1");
        activity.binding.button5.performClick();
        // Idling runs the posted work that shows the translate dialog; endsWith allows text placed
        // before the sentence.
        ShadowLooper.idleMainLooper();
        TextView target = ShadowDialog.getLatestDialog().findViewById(R.id.targetText);
        assertTrue(target.getText().toString().endsWith("I like green tea."));
    }

    @Test
    public void noteSavedFromTheQuizIsKeptAndShown() {
        SentenceQuizActivity activity = open("1");
        // OK on the note dialog saves an Annotation with the sentence and collection ids; after
        // idling, the note panel is shown with the saved text.
        activity.binding.button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.annotation)).setText("a drink");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Annotation note = dataSource.getAnnotations("th-en").executeSingle();
        assertEquals("a drink", note.annotation);
        assertEquals("1", note.getSentenceId());
        assertEquals(View.VISIBLE, activity.binding.linearLayout.getVisibility());
        assertEquals("a drink", activity.binding.textView.getText().toString());
    }

    @Test
    public void splittingKeepsPunctuationWithItsWord() {
        // Tokens with letters become words: the leading quote and trailing comma stay attached to
        // "Hello" with their spaces, "!" joins "world" without one, the double space is dropped,
        // and word keeps only the letters.
        List<SentenceWord> words = SentenceUtils.splitSentences("\" Hello ,  world !");
        assertEquals(2, words.size());
        assertEquals("\" Hello ,", words.get(0).text);
        assertEquals("Hello", words.get(0).word);
        assertEquals("world!", words.get(1).text);
        assertEquals("world", words.get(1).word);
    }

    @Test
    public void shuffledWordsMoveWhenTheyCanAndAOneWordSentenceStays() {
        List<String> order = Arrays.asList("one", "two", "three", "four", "five", "six", "seven", "eight");
        SentenceQuizModel model = model(String.join(" ", order));
        // Five shuffles of eight distinct words each differ from the original order yet hold the
        // same words, checked by sorting both lists into natural order.
        for (int i = 0; i < 5; i++) {
            List<?> shuffled = model.shuffledWords();
            assertNotEquals(order, shuffled);
            List<Object> sorted = new ArrayList<>(shuffled);
            sorted.sort(null);
            List<String> expected = new ArrayList<>(order);
            expected.sort(null);
            assertEquals(expected, sorted);
        }
        // "Hi!" yields the single word "Hi", without the "!", which has nowhere else to go.
        assertEquals(Arrays.asList("Hi"), model("Hi!").shuffledWords());
    }

    @Test
    public void passNeedsWrongAnswersStrictlyBelowThePassPercent() {
        SentenceQuizModel model = model("a b c d e");
        // "b" asked first is wrong because "a" comes first; the four right answers after it leave
        // the model short of "e", so it does not yet pass.
        assertFalse(model.checkAnswer("b"));
        for (String word : new String[] {"a", "b", "c", "d"}) {
            assertTrue(model.checkAnswer(word));
        }
        assertFalse(model.isPassed(RuntimeEnvironment.getApplication()));
        assertTrue(model.checkAnswer("e"));
        // 1 wrong of 5 is 20 %, not below the 20 % that the default pass percent 80 allows.
        assertFalse(model.isPassed(RuntimeEnvironment.getApplication()));

        // Five right answers in a row pass.
        SentenceQuizModel right = model("a b c d e");
        for (String word : new String[] {"a", "b", "c", "d", "e"}) {
            right.checkAnswer(word);
        }
        assertTrue(right.isPassed(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void emptySentenceIsOneBlankWordMasked() {
        // An empty text still counts as one word, masked as "___", which the empty answer fills to
        // complete the quiz.
        SentenceQuizModel model = model("");
        assertEquals(1, model.getWordCount());
        assertEquals("___", model.buildDisplayText().toString());
        assertTrue(model.checkAnswer(""));
        assertTrue(model.isComplete());
    }
}
