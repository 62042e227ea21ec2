/*
 * Lists the notes of a collection and opens the quiz on a tapped note's sentence. The list is
 * built in onResume rather than onCreate, so notes saved in the quiz show when the user returns.
 * Taps come back through onNoteClick, because this activity passes itself to the adapter as its
 * listener.
 */
package com.branetro.learnenglishsentences.ui.notes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Annotation;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity;

import app.data.SentenceDataSource;
import app.databinding.CollectionsContentBinding;
import app.translate.BaseActivity;
import kotlin.Lazy;

import static org.koin.java.KoinJavaComponent.inject;

/**
 * The notes of a collection; a note opens the quiz of the sentence it was written on.
 */
public class NotesActivity extends BaseActivity implements NoteAdapter.OnNoteClickListener {

    public static final String ARG_COLLECTION_ID = "arg_collection_id";

    /**
     * Koin's inject returns a Lazy, so the data source is resolved on the first getValue, not when
     * the activity is constructed.
     */
    private final Lazy<SentenceDataSource> dataSource = inject(SentenceDataSource.class);

    CollectionsContentBinding binding;

    public static void start(Context context, String collectionId) {
        Intent intent = new Intent(context, NotesActivity.class);
        intent.putExtra(ARG_COLLECTION_ID, collectionId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notes);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.annotations);
        // The list shows emptyElement instead while its adapter has no rows.
        binding.annotationsList.setEmptyView(binding.emptyElement);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer opens this screen without a collection: the app's one collection is meant.
        String collectionId = getIntent().getStringExtra(ARG_COLLECTION_ID);
        // A new adapter on each resume reloads the notes from the database.
        binding.annotationsList.setAdapter(new NoteAdapter(this,
                dataSource.getValue().getAnnotations(collectionId != null ? collectionId : "th-en"), this));
    }

    @Override
    public void onNoteClick(Annotation entry) {
        // Opens with KNOWN_AND_UNKNOWN, so after this sentence the quiz goes on with the
        // repository's next sentence.
        SentenceQuizActivity.start(this, entry.getSentenceId(), SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to the one below it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
