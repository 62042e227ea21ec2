/*
 * Runs the sentence quiz. onCreate loads the sentence named in the intent and wires every control,
 * then showSentence builds a SentenceQuizModel and one button per shuffled word. Word buttons and
 * typed input both feed model.checkAnswer. When the model is complete, onComplete saves a
 * SentenceHistory row, stores the new status, refreshes the collection counts and posts
 * showNextSentence after a delay. findSentence picks that next sentence, capped for non-premium
 * users by FREE_LIMIT. model, collection and startMillis are replaced together by each
 * showSentence.
 */
package com.branetro.learnenglishsentences.ui.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.activeandroid.query.From;
import com.branetro.learnenglishsentences.data.models.Annotation;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceHistory;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;
import com.branetro.learnenglishsentences.ui.notes.NoteAdapter;

import java.util.ArrayList;
import java.util.List;

import app.data.SentenceDataSource;
import app.databinding.AnnotationBinding;
import app.databinding.SentenceCollectionBaseBinding;
import app.preferences.AppPreferences;
import app.sentence.SentenceQuizModel;
import app.sentence.SentenceRepository;
import app.sentence.TranslateDialogFragment;
import app.translate.BaseActivity;
import app.ui.SentenceUtils;
import app.ui.SentenceWord;
import app.utils.SnackbarHelper;
import kotlin.Lazy;
import tts.TtsManager;

import static org.koin.java.KoinJavaComponent.inject;

/**
 * The quiz: one sentence at a time, its words named in order from shuffled buttons (or typed).
 * A finished sentence becomes done when passed and repeat otherwise, and is written to the
 * history; then the next sentence of the chosen type comes.
 */
public class SentenceQuizActivity extends BaseActivity {

    public enum QuizSentenceType {
        KNOWN_AND_UNKNOWN, ONLY_KNOWN, ONLY_FAVOURITE
    }

    public static final String ARG_SENTENCE_ID = "arg_sentence_id";
    public static final String ARG_TYPE = "arg_type";
    /** Sentences below this complexity are free. */
    public static final String FREE_LIMIT = "2001";
    /**
     * Millis between the result text of onComplete and the next sentence.
     */
    static final long NEXT_SENTENCE_DELAY = 1500;
    /**
     * One shared Runnable, so showNextSentence can cancel a pending post with removeCallbacks; a
     * new lambda per post could not be removed.
     */
    private final Runnable nextSentence = this::showNextSentence;

    private final Lazy<SentenceDataSource> dataSource = inject(SentenceDataSource.class);
    private final Lazy<SentenceRepository> repository = inject(SentenceRepository.class);
    private final Lazy<AppPreferences> preferences = inject(AppPreferences.class);
    private final Lazy<TtsManager> ttsManager = inject(TtsManager.class);

    SentenceCollectionBaseBinding binding;
    private QuizSentenceType type;
    private SentenceQuizModel model;
    private SentenceCollection collection;
    /**
     * Set at the end of showSentence; onComplete subtracts it from the finish time to get
     * timeSpent.
     */
    private long startMillis;

    public static void start(BaseActivity activity, String sentenceId, QuizSentenceType type) {
        Intent intent = new Intent(activity, SentenceQuizActivity.class);
        intent.putExtra(ARG_SENTENCE_ID, sentenceId);
        // The enum goes in as a Serializable extra and is read back with getSerializableExtra in
        // onCreate.
        intent.putExtra(ARG_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Starts the quiz of a collection on the first sentence of the type; status, when given,
     * replaces the statuses the repository picks from.
     */
    public static void start(BaseActivity activity, SentenceDataSource dataSource, SentenceRepository repository, String collectionId,
                             QuizSentenceType type, SentenceStatus status, String limit) {
        // No sentence is excluded, since none is being shown yet.
        Sentence sentence = findSentence(activity, dataSource, repository, collectionId, type, status, null, limit);
        if (sentence == null) {
            Toast.makeText(activity, R.string.quiz_no_sentence, Toast.LENGTH_SHORT).show();
        } else {
            start(activity, sentence.getSentenceId(), type);
        }
    }

    /**
     * The next sentence of the type: one to learn, else one to repeat or learnt, for known and
     * unknown sentences; another random done or favourite one for the others. limit (a
     * complexity) bounds it when set.
     */
    static Sentence findSentence(Context context, SentenceDataSource dataSource, SentenceRepository repository, String collectionId,
                                 QuizSentenceType type, SentenceStatus status, String excludedSentenceId, String limit) {
        if (type == QuizSentenceType.KNOWN_AND_UNKNOWN) {
            Sentence next = repository.getNextSentence(context, collectionId, status, limit);
            // The fallback runs only when getNextSentence returns null, and gets the same status
            // and limit.
            return next != null ? next : repository.getFallbackSentence(context, collectionId, status, limit);
        }
        // ONLY_KNOWN draws from DONE sentences and ONLY_FAVOURITE from favourites; the status
        // argument is not used on this path.
        From from = dataSource.getSentences(collectionId, type == QuizSentenceType.ONLY_KNOWN ? SentenceStatus.DONE : SentenceStatus.FAVOURITE);
        if (excludedSentenceId != null) {
            // Leaves out the current sentence so the random pick differs from it; when it is the
            // only match the result is null.
            from.and("sentence_id <> ?", excludedSentenceId);
        }
        if (limit != null) {
            // The limit is bound as text, e.g. "2001" keeps complexities up to 2000.
            from.and("complexity < ?", limit);
        }
        // RANDOM() order with the limit of one from executeSingle gives one random match, or null
        // when none match.
        return from.orderBy("RANDOM()").executeSingle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main2);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra reads as null, e.g. when opened without start.
        type = (QuizSentenceType) getIntent().getSerializableExtra(ARG_TYPE);
        if (type == null) {
            type = QuizSentenceType.KNOWN_AND_UNKNOWN;
        }
        Sentence sentence = dataSource.getValue().getSentence(getIntent().getStringExtra(ARG_SENTENCE_ID));
        // With no sentence found the activity finishes before any control is wired, so the
        // handlers below never see a null model.
        if (sentence == null) {
            finish();
            return;
        }
        // Only non-premium users get the ad loaded here; premium users never reach showReward in
        // onPractiseTypingClick.
        if (!preferences.getValue().isPremium()) {
            loadRewardedAd();
        }

        binding.imageButton.setOnClickListener(v -> speak());
        binding.imageButton2.setOnClickListener(v -> speak());
        binding.imageButton3.setOnClickListener(v -> speak());
        binding.checkBox.setOnClickListener(v -> onFavouriteClick());
        // INVISIBLE keeps the text's space, so toggling does not shift the layout.
        binding.checkBox2.setOnCheckedChangeListener((v, checked) -> binding.sentenceText.setVisibility(checked ? View.VISIBLE : View.INVISIBLE));
        binding.button2.setOnClickListener(v -> setStatusAndContinue(SentenceStatus.DONE));
        binding.button4.setOnClickListener(v -> setStatusAndContinue(SentenceStatus.REPEAT));
        // button5 translates the whole target sentence as one text, button6 each of its words from
        // words().
        binding.button5.setOnClickListener(v -> showTranslation(new String[] {model.getSentence().getTargetSentence()}));
        binding.button6.setOnClickListener(v -> showTranslation(words()));
        binding.button.setOnClickListener(v -> showAnnotationDialog());
        binding.button3.setOnClickListener(this::onPractiseTypingClick);
        binding.imageButton4.setOnClickListener(v -> onTypingCheck());

        showSentence(sentence);
    }

    private void showSentence(Sentence sentence) {
        AppPreferences prefs = preferences.getValue();
        // The text size is the resource value plus the user's offset, e.g. 24 + 2 = 26.
        model = new SentenceQuizModel(sentence, this, prefs.getFontIndex(),
                getResources().getInteger(R.integer.target_sentence_text_size) + prefs.getFontSizeOffset());
        // Re-read for every sentence; setStatus and onFavouriteClick pass this instance to
        // updateCounts.
        collection = dataSource.getValue().getCollection(sentence.getCollectionId());
        binding.setSentenceHandler(model);
        binding.setSentenceCollection(collection);
        binding.checkBox.setChecked(dataSource.getValue().isFavourite(sentence.getSentenceId()));
        // Resets the views a previous sentence may have changed: result text hidden, typing panel
        // closed, word buttons shown.
        binding.textView3.setVisibility(View.GONE);
        binding.constraintLayout2.setVisibility(View.GONE);
        binding.linearLayout5.setVisibility(View.VISIBLE);
        // Shows the first note on this sentence, or hides the note area when there is none.
        showAnnotation(annotations(sentence).executeSingle());

        // The previous sentence's word buttons are removed first, so only the new words remain.
        binding.flexboxLayout.removeAllViews();
        for (Object word : model.shuffledWords()) {
            Button button = new Button(this);
            button.setAllCaps(false);
            button.setText((CharSequence) word);
            // Each lambda captures its own button, so a right answer hides the button that was
            // tapped.
            button.setOnClickListener(v -> onWordClick(button));
            binding.flexboxLayout.addView(button);
        }
        // Timing starts only after the views are built.
        startMillis = System.currentTimeMillis();
    }

    private void onWordClick(Button button) {
        // A false result changes nothing here, so the button stays for another try.
        if (model.checkAnswer(button.getText().toString())) {
            button.setVisibility(View.GONE);
            if (model.isComplete()) {
                onComplete();
            }
        }
    }

    private void onPractiseTypingClick(View view) {
        // Typing is premium; others spend a coin, earned by watching an ad.
        if (!preferences.getValue().isPremium()) {
            // With no coins the reward flow starts and the typing panel stays closed; otherwise
            // each opening of the panel spends one coin.
            if (getCoins() <= 0) {
                showReward(view);
                return;
            }
            spendCoin();
        }
        binding.linearLayout5.setVisibility(View.GONE);
        binding.constraintLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * The typed words answer the next words of the sentence, up to the first wrong one.
     */
    private void onTypingCheck() {
        // The input is trimmed and split on runs of whitespace, e.g. "  the   cat " gives ["the",
        // "cat"], and each word passes through extractWord before it is checked.
        for (String word : binding.textInputEditText.getText().toString().trim().split("\\s+")) {
            // Stops at the first rejected word or once the sentence is complete, so later words
            // are ignored.
            if (model.isComplete() || !model.checkAnswer(SentenceUtils.extractWord(word))) {
                break;
            }
        }
        // The field is cleared either way, so the next attempt starts empty.
        binding.textInputEditText.setText("");
        if (model.isComplete()) {
            onComplete();
        }
    }

    private void onComplete() {
        boolean passed = model.isPassed(this);
        // Only two outcomes here: DONE when passed, REPEAT otherwise.
        SentenceStatus status = passed ? SentenceStatus.DONE : SentenceStatus.REPEAT;
        Sentence sentence = model.getSentence();
        long now = System.currentTimeMillis();
        SentenceHistory history = new SentenceHistory();
        history.setSentenceId(sentence.getSentenceId());
        history.setCollectionId(sentence.getCollectionId());
        history.setDate(now);
        history.setSentenceStatus(status);
        // timeSpent runs from the end of showSentence to this moment.
        history.setTimeSpent(now - startMillis);
        history.save();

        setStatus(status);
        binding.textView3.setText(passed ? R.string.quiz_passed : R.string.quiz_repeat);
        binding.textView3.setVisibility(View.VISIBLE);
        // The next sentence comes after NEXT_SENTENCE_DELAY, 1.5 s, unless a status button moves
        // on first and removes this post.
        binding.getRoot().postDelayed(nextSentence, NEXT_SENTENCE_DELAY);
    }

    private void setStatus(SentenceStatus status) {
        model.getSentence().setSentenceStatus(status);
        model.getSentence().save();
        dataSource.getValue().updateCounts(collection);
        // invalidateAll makes the binding re-read the model and collection, so the new status and
        // counts show.
        binding.invalidateAll();
    }

    /**
     * Used by the DONE and REPEAT buttons: the status is set by hand and the quiz moves on at
     * once, with no history row.
     */
    private void setStatusAndContinue(SentenceStatus status) {
        setStatus(status);
        showNextSentence();
    }

    private void showNextSentence() {
        // Cancels the delayed post from onComplete, so moving on by hand does not also fire it
        // later and skip a sentence.
        binding.getRoot().removeCallbacks(nextSentence);
        // A delayed post can still run after finish(); nothing is loaded then.
        if (isFinishing()) {
            return;
        }
        Sentence current = model.getSentence();
        Sentence next = findSentence(this, dataSource.getValue(), repository.getValue(), current.getCollectionId(), type,
                null, current.getSentenceId(), preferences.getValue().isPremium() ? null : FREE_LIMIT);
        if (next != null) {
            showSentence(next);
        } else {
            // With no next sentence the current one stays on screen with the message.
            binding.textView3.setText(R.string.quiz_no_sentence);
            binding.textView3.setVisibility(View.VISIBLE);
        }
    }

    private void speak() {
        // Any speech in progress is stopped before the sentence is spoken again.
        if (ttsManager.getValue().isSpeaking()) {
            ttsManager.getValue().stop();
        }
        ttsManager.getValue().speak(model.getSentence().getTargetSentence());
    }

    private void onFavouriteClick() {
        String sentenceId = model.getSentence().getSentenceId();
        // A CheckBox has already toggled when its click listener runs, so checked means the user
        // just marked it.
        if (binding.checkBox.isChecked()) {
            dataSource.getValue().addFavourite(sentenceId);
            SnackbarHelper.showSnackbar(binding.rootLayout, getString(R.string.add_favourite));
        } else {
            dataSource.getValue().removeFavourite(sentenceId);
            SnackbarHelper.showSnackbar(binding.rootLayout, getString(R.string.remove_favourite));
        }
        // Counts are refreshed after both adding and removing.
        dataSource.getValue().updateCounts(collection);
    }

    private String[] words() {
        List<String> words = new ArrayList<>();
        for (SentenceWord word : SentenceUtils.splitSentences(model.getSentence().getTargetSentence())) {
            // Only the word text of each SentenceWord is kept.
            words.add(word.word);
        }
        return words.toArray(new String[0]);
    }

    private void showTranslation(String[] texts) {
        Bundle arguments = new Bundle();
        // The texts travel in the fragment arguments under "text", which Android keeps when it
        // recreates the fragment.
        arguments.putStringArray("text", texts);
        TranslateDialogFragment dialog = new TranslateDialogFragment();
        dialog.setArguments(arguments);
        dialog.show(getSupportFragmentManager(), "translate");
    }

    private From annotations(Sentence sentence) {
        // Narrows the collection's notes to this sentence; the clause and its value are added in
        // one call, so placeholder order holds.
        return dataSource.getValue().getAnnotations(sentence.getCollectionId()).and("sentence_id = ?", sentence.getSentenceId());
    }

    /**
     * A note on the sentence: its notes so far are listed, and OK saves the new one.
     */
    private void showAnnotationDialog() {
        Sentence sentence = model.getSentence();
        AnnotationBinding annotationBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.annotation, null, false);
        annotationBinding.setAnnotation(sentence.getTargetSentence());
        // Gets the same query that showSentence uses for its single note, here for every note on
        // the sentence.
        annotationBinding.annotationsList.setAdapter(new NoteAdapter(this, annotations(sentence), null));
        new AlertDialog.Builder(this)
                .setView(annotationBinding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> saveAnnotation(sentence, annotationBinding.annotationEditText.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void saveAnnotation(Sentence sentence, String note) {
        Annotation annotation = new Annotation();
        // words holds the whole target sentence, not a chosen part of it.
        annotation.words = sentence.getTargetSentence();
        annotation.annotation = note;
        annotation.setSentenceId(sentence.getSentenceId());
        annotation.setCollectionId(sentence.getCollectionId());
        annotation.save();
        // The new note replaces the one shown under the sentence.
        showAnnotation(annotation);
    }

    private void showAnnotation(Annotation annotation) {
        // null hides the note area, e.g. for a sentence without notes.
        binding.linearLayout.setVisibility(annotation != null ? View.VISIBLE : View.GONE);
        if (annotation != null) {
            binding.textViewTwo.setText(annotation.words);
            binding.textView.setText(annotation.annotation);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
