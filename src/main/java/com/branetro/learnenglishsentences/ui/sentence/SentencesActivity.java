/*
 * Shows the sentences of one collection, filtered by a status taken from the start intent's
 * extras. The list's adapter is rebuilt from the data source and the current preferences on every
 * resume and on every toggle of the flash-card menu item. The flashCards flag chooses between a
 * card adapter, which is given a height, and a plain list adapter, and it also switches
 * single-item scrolling. Both adapters call back into onSpeak, which hands the text to the shared
 * text-to-speech manager.
 */
package com.branetro.learnenglishsentences.ui.sentence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;

import app.data.SentenceDataSource;
import app.databinding.CollectionsBinding;
import app.preferences.AppPreferences;
import app.translate.BaseActivity;
import kotlin.Lazy;
import tts.TtsManager;

import static org.koin.java.KoinJavaComponent.inject;

/**
 * The sentences of one collection and status (-1 all, 4 favourites, 100 ignored, 3 skipped, ...),
 * as a list or, from the menu, as flash cards scrolled one at a time.
 */
public class SentencesActivity extends BaseActivity implements SentenceListAdapter.SentenceSpeakListener, FlashCardAdapter.FlashCardSpeakListener {

    /**
     * Intent extra keys written by start and read back in onCreate. The status travels as its int
     * value, not as the enum.
     */
    public static final String ARG_COLLECTION_ID = "arg_collection_id";
    public static final String ARG_SENTENCE_STATUS = "arg_sentence_status";

    /**
     * Koin resolves each of these on the first getValue call, not when the activity is
     * constructed.
     */
    private final Lazy<SentenceDataSource> dataSource = inject(SentenceDataSource.class);
    private final Lazy<AppPreferences> preferences = inject(AppPreferences.class);
    private final Lazy<TtsManager> ttsManager = inject(TtsManager.class);

    CollectionsBinding binding;
    private String collectionId;
    private SentenceStatus status;
    /**
     * This flag is not saved in the instance state, so each newly created activity starts as a
     * plain list.
     */
    private boolean flashCards;

    public static void start(Context context, String collectionId, SentenceStatus status) {
        Intent intent = new Intent(context, SentencesActivity.class);
        intent.putExtra(ARG_COLLECTION_ID, collectionId);
        intent.putExtra(ARG_SENTENCE_STATUS, status.getValue());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sentences);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collectionId = getIntent().getStringExtra(ARG_COLLECTION_ID);
        // A missing status extra falls back to ALL, so the activity still opens when it is started
        // without going through start.
        status = SentenceStatus.fromValue(getIntent().getIntExtra(ARG_SENTENCE_STATUS, SentenceStatus.ALL.getValue()));
        setTitle(status.getDescriptionResId());
        // The empty view is registered before any adapter exists; showSentences sets the adapter
        // later, from onResume.
        binding.sentencesList.setEmptyView(binding.emptyElement);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data source is queried again on every resume, so changes to data or preferences made
        // while the screen was hidden show up here.
        showSentences();
    }

    private void showSentences() {
        AppPreferences prefs = preferences.getValue();
        boolean premium = prefs.isPremium();
        if (flashCards) {
            // Before the first layout the list reports a height of 0, so the display height is
            // used for the cards instead.
            int height = binding.sentencesList.getHeight() > 0 ? binding.sentencesList.getHeight() : getResources().getDisplayMetrics().heightPixels;
            binding.sentencesList.setAdapter(new FlashCardAdapter(this, dataSource.getValue().getSentences(collectionId, status), binding.coordinatorRoot, this,
                    premium, prefs.getFontIndex(), prefs.getFontSizeOffset(), height, 0, prefs.isTtsEnabled()));
        } else {
            binding.sentencesList.setAdapter(new SentenceListAdapter(this, dataSource.getValue().getSentences(collectionId, status), binding.coordinatorRoot, this,
                    premium, prefs.getFontIndex(), prefs.getFontSizeOffset(), prefs.shouldHideTrial(), prefs.isTtsEnabled()));
        }
        // Runs on both branches, so single-item scrolling is switched off again when returning to
        // list mode.
        binding.sentencesList.setSingleScroll(flashCards);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_flash_cards, Menu.NONE, R.string.flash_cards).setCheckable(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_flash_cards) {
            // A checkable menu item does not toggle itself when selected, so its checked state is
            // set here from the flag.
            flashCards = !flashCards;
            item.setChecked(flashCards);
            showSentences();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSpeak(View view, String message, int position) {
        // The view and position are not used; only the message text is spoken, after stopping any
        // utterance still playing.
        if (ttsManager.getValue().isSpeaking()) {
            ttsManager.getValue().stop();
        }
        ttsManager.getValue().speak(message);
    }
}
