package com.branetro.learnenglishsentences.ui.sentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingUtil;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Annotation;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;
import com.branetro.learnenglishsentences.ui.notes.NotesActivity;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.SentenceDataSource;
import dialogs.PremiumDialog;

@RunWith(RobolectricTestRunner.class)
public class SentenceListsTest {

    @Before
    public void seed() {
        SentenceCollection collection = new SentenceCollection();
        collection.setCollectionID("th-en");
        new SentenceDataSource().insertCollection(collection);
        sentence("t", 2000, SentenceStatus.TODO);
        sentence("p", 2001, SentenceStatus.TODO);
        sentence("d", 5, SentenceStatus.DONE);
        sentence("r", 6, SentenceStatus.REPEAT);
        sentence("s", 7, SentenceStatus.SKIPPED);
        sentence("i", 8, SentenceStatus.IGNORED);
    }

    /**
     * Text and known text are built from the id, as "Sentence d" and "Known d", so rows can be
     * matched by their text.
     */
    private static void sentence(String id, int complexity, SentenceStatus status) {
        Sentence sentence = new Sentence();
        sentence.setSentenceId(id);
        sentence.setCollectionId("th-en");
        sentence.setTargetSentence("Sentence " + id);
        sentence.setFirstKnownSentence("Known " + id);
        sentence.setComplexity(complexity);
        sentence.setSentenceStatus(status);
        sentence.save();
    }

    /** Opens the list the way the drawer does, with the status as a raw int. */
    private static SentencesActivity open(SentenceStatus status) {
        Intent intent = new Intent().putExtra("arg_collection_id", "th-en").putExtra("arg_sentence_status", status.getValue());
        return Robolectric.buildActivity(SentencesActivity.class, intent).setup().get();
    }

    private static List<String> ids(SentencesActivity activity) {
        ListAdapter adapter = activity.binding.sentencesList.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((Sentence) adapter.getItem(i)).getSentenceId());
        }
        return ids;
    }

    private static View row(SentencesActivity activity, int position) {
        return activity.binding.sentencesList.getAdapter().getView(position, null, activity.binding.sentencesList);
    }

    @Test
    public void eachStatusListShowsOnlyItsSentences() {
        // ALL is not in insertion order (t, p came first); its order here agrees with ascending
        // complexity. Each other status lists only its own rows.
        assertEquals(Arrays.asList("d", "r", "s", "i", "t", "p"), ids(open(SentenceStatus.ALL)));
        assertEquals(Arrays.asList("t", "p"), ids(open(SentenceStatus.TODO)));
        assertEquals(Arrays.asList("d"), ids(open(SentenceStatus.DONE)));
        assertEquals(Arrays.asList("r"), ids(open(SentenceStatus.REPEAT)));
        assertEquals(Arrays.asList("s"), ids(open(SentenceStatus.SKIPPED)));
        assertEquals(Arrays.asList("i"), ids(open(SentenceStatus.IGNORED)));
    }

    @Test
    public void favouriteToggledInTheListShowsInTheFavouritesList() {
        SentencesActivity favourites = open(SentenceStatus.FAVOURITE);
        // With no favourites the list shows its empty view.
        assertEquals(View.VISIBLE, favourites.binding.emptyElement.getVisibility());

        // The toggle on row 0 of the DONE list marks "d"; idling lets the change be stored before
        // a freshly opened FAVOURITE list reads it back.
        row(open(SentenceStatus.DONE), 0).findViewById(R.id.add_favourite).performClick();
        ShadowLooper.idleMainLooper();

        SentencesActivity reopened = open(SentenceStatus.FAVOURITE);
        assertEquals(Arrays.asList("d"), ids(reopened));
        assertEquals(View.GONE, reopened.binding.emptyElement.getVisibility());
    }

    @Test
    public void rowsUpToComplexity2000OpenTheQuizAndHarderOnesThePremiumDialog() {
        SentencesActivity activity = open(SentenceStatus.TODO);
        // Row 0 is "t" at complexity 2000 and opens the quiz on its id; row 1 is "p" at 2001 and
        // shows a PremiumDialog without starting anything, so 2000 is the last complexity open to
        // a free user.
        row(activity, 0).performClick();
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(SentenceQuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("t", quiz.getStringExtra("arg_sentence_id"));

        row(activity, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void flashCardFlipsToTheSentenceToLearn() {
        SentencesActivity activity = open(SentenceStatus.DONE);
        // The flash card menu item swaps the adapter for a FlashCardAdapter; each card's flipper
        // starts on child 0 and a click flips it to child 1.
        shadowOf(activity).clickMenuItem(R.id.action_flash_cards);
        assertTrue(activity.binding.sentencesList.getAdapter() instanceof FlashCardAdapter);

        View card = row(activity, 0);
        ViewFlipper flipper = card.findViewById(R.id.row_item_flipper);
        assertEquals(0, flipper.getDisplayedChild());
        card.performClick();
        assertEquals(1, flipper.getDisplayedChild());
    }

    private static void touch(View view, int action, float y) {
        // Down and event times are 0, x is 50 and meta state 0; only the action and y vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
    }

    @Test
    public void aTapOnAFlashCardLeavesNoSnapToTheListAfterIt() {
        // Twenty more DONE rows give the list room to scroll.
        for (int i = 0; i < 20; i++) sentence("x" + i, 9, SentenceStatus.DONE);
        SentencesActivity activity = open(SentenceStatus.DONE);
        SingleScrollListView list = activity.binding.sentencesList;
        shadowOf(activity).clickMenuItem(R.id.action_flash_cards);
        // A down and up at the same point is a tap in flash card mode; the menu item is then
        // pressed again before idling.
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_UP, 100);
        shadowOf(activity).clickMenuItem(R.id.action_flash_cards);
        ShadowLooper.idleMainLooper();

        // A 50 px drag followed by a second of looper time must leave the first visible row at 0,
        // so the earlier tap left no snap that moves the list now.
        touch(list, MotionEvent.ACTION_DOWN, 300);
        touch(list, MotionEvent.ACTION_MOVE, 250);
        touch(list, MotionEvent.ACTION_UP, 250);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void notesListShowsASavedNoteAndOpensItsSentence() {
        Annotation note = new Annotation();
        note.words = "Sentence d";
        note.annotation = "my note";
        note.setSentenceId("d");
        note.setCollectionId("th-en");
        note.save();

        NotesActivity activity = Robolectric.buildActivity(NotesActivity.class,
                new Intent().putExtra("arg_collection_id", "th-en")).setup().get();
        ListView list = activity.findViewById(R.id.annotations_list);
        assertEquals(1, list.getAdapter().getCount());
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // The row was inflated outside a layout pass, so its bindings are run by hand; the first
        // TextView holds the words and the second the note.
        DataBindingUtil.getBinding(row).executePendingBindings();
        assertEquals("Sentence d", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("my note", ((TextView) row.getChildAt(1)).getText().toString());

        // A click on the note opens its sentence, "d".
        row.performClick();
        assertEquals("d", shadowOf(activity).getNextStartedActivity().getStringExtra("arg_sentence_id"));
    }
}
