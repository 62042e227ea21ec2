/*
 * Shows each Sentence from a query as a list row through a SentenceLearnBinding, choosing between
 * an unlocked and a locked layout. Rows with complexity below 2001, or any row when premium access
 * is on, get a listen button, open a quiz when tapped and have a favourite toggle. Other rows are
 * greyed, and their taps open a premium dialog whose text and positive button depend on isPremium.
 * A favourite toggle updates a SentenceDataSource, shows a snackbar and saves the sentence's
 * collection in a SaveCollectionTask. Speech is passed to the hosting activity, which must
 * implement SentenceSpeakListener.
 */
package com.branetro.learnenglishsentences.ui.sentence;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import adapters.BaseSentenceAdapter;

import com.branetro.learnenglishsentences.AppConstants;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.activeandroid.query.From;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity;

import app.translate.BaseActivity;
import dialogs.PremiumDialog;
import app.utils.SnackbarHelper;
import app.data.SentenceDataSource;
import app.databinding.SentenceLearnBinding;

public class SentenceListAdapter extends BaseSentenceAdapter {

    private CoordinatorLayout coordinatorLayout;
    private Activity activity;
    private boolean hasPremiumAccess;
    private int textSizeIndex;
    private int textSizeOffset;
    /**
     * Only picks the premium dialog wording: the plain content and yes button when true, the trial
     * content and start-trial button when false.
     */
    private boolean isPremium;
    /**
     * Hides or shows the listen button for every row, whether locked or not.
     */
    private boolean showListenButton;
    private SentenceDataSource favourites;
    private final SentenceSpeakListener speakListener;

    public SentenceListAdapter(BaseActivity context, From query, CoordinatorLayout coordinatorLayout, Activity activity, boolean hasPremiumAccess, int textSizeIndex, int textSizeOffset, boolean isPremium, boolean showListenButton) {
        super(context, R.layout.activity_home, query);
        this.coordinatorLayout = coordinatorLayout;
        this.activity = activity;
        this.hasPremiumAccess = hasPremiumAccess;
        this.textSizeIndex = textSizeIndex;
        this.textSizeOffset = textSizeOffset;
        this.isPremium = isPremium;
        this.showListenButton = showListenButton;
        favourites = new SentenceDataSource();
        // Throws a ClassCastException here if the activity does not implement
        // SentenceSpeakListener.
        speakListener = (SentenceSpeakListener) activity;
    }

    public interface SentenceSpeakListener {
        void onSpeak(View view, String message, int position);
    }

    private void onUpgradeClick(View v) {
        showPremiumDialog();
    }

    private void onUpgradeCardClick(View v) {
        showPremiumDialog();
    }

    private void onSpeakClick(Sentence sentenceItem, int index, View view) {
        speakListener.onSpeak(view, sentenceItem.getTargetSentence(), index);
    }

    private void onQuizClick(Sentence sentenceItem, View view) {
        // Starts a quiz for this one sentence id, asking both known and unknown sentences.
        SentenceQuizActivity.start((BaseActivity) getContext(), sentenceItem.getSentenceId(), SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN);
    }

    private void onFavouriteToggle(SentenceLearnBinding binding, Sentence sentenceItem, View view) {
        // By the time the click listener runs, the box has already toggled, so isChecked is the
        // new state.
        if (binding.addFavourite.isChecked()) {
            favourites.addFavourite(sentenceItem.getSentenceId());
            SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.add_favourite));
        } else {
            favourites.removeFavourite(sentenceItem.getSentenceId());
            SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.remove_favourite));
        }

        // The collection is fetched on the calling thread; only saveCollection runs in the
        // background task.
        SentenceCollection collection = favourites.getCollection(sentenceItem.getCollectionId());
        new SaveCollectionTask(collection).execute();
    }

    /**
     * A new task is made for each toggle, because an AsyncTask can be executed only once.
     */
    private class SaveCollectionTask extends AsyncTask<Void, Void, Void> {
        private final SentenceCollection collection;

        SaveCollectionTask(SentenceCollection collection) {
            this.collection = collection;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            favourites.saveCollection(collection);
            return null;
        }
    }

    private void showPremiumDialog() {
        new PremiumDialog.PremiumDialogBuilder(activity)
                .setActivity(activity)
                .setTitle(activity.getString(R.string.premium_dialog_title_sentence))
                .setContent(isPremium ? activity.getString(R.string.premium_dialog_content) : activity.getString(R.string.premium_dialog_content_sentence_trial))
                .setNegative(activity.getString(R.string.premium_dialog_no_thanks))
                .setPositive(isPremium ? activity.getString(R.string.premium_dialog_yes) : activity.getString(R.string.premium_dialog_start_trial))
                .build()
                .show();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SentenceLearnBinding dataBinding;
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            dataBinding = DataBindingUtil.inflate(inflater, R.layout.sentence, parent, false);
        } else {
            dataBinding = DataBindingUtil.getBinding(view);
        }

        Sentence sentenceItem = (Sentence) getRowItem(position);

        if (sentenceItem != null) {

            dataBinding.setSentence(sentenceItem);

            // Colour comes from the resource id held by the sentence's status.
            dataBinding.secondaryText.setTextColor(ContextCompat.getColor(getContext(), sentenceItem.getSentenceStatus().getColor()));
            // textSizeIndex must be a valid index into both FONT_SIZES and FONTS.
            dataBinding.secondaryText.setTextSize(AppConstants.FONT_SIZES[textSizeIndex] + textSizeOffset);
            dataBinding.secondaryText.setTypeface(AppConstants.FONTS[textSizeIndex]);
            // Set before the lock check, so a locked row shows its pro icon only when
            // showListenButton is true.
            dataBinding.readSentence.setVisibility(showListenButton ? View.VISIBLE : View.GONE);

            // Same lock rule as the flash cards: complexity below 2001 or premium access unlocks
            // the row.
            if (sentenceItem.getComplexity() < 2001 || hasPremiumAccess) {
                dataBinding.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                dataBinding.addFavourite.setVisibility(View.VISIBLE);
                dataBinding.readSentence.setEnabled(true);
                dataBinding.readSentence.setImageResource(R.drawable.ic_listen);
                dataBinding.readSentence.setOnClickListener(v -> onSpeakClick(sentenceItem, position, v));
                dataBinding.getRoot().setOnClickListener(v -> onQuizClick(sentenceItem, v));
                dataBinding.addFavourite.setOnClickListener(v -> onFavouriteToggle(dataBinding, sentenceItem, v));
            } else {
                // A locked row hides the favourite toggle, and both the button and the row open
                // the premium dialog.
                dataBinding.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_200));
                dataBinding.addFavourite.setVisibility(View.GONE);
                dataBinding.readSentence.setImageResource(R.drawable.ic_pro_icon);
                dataBinding.readSentence.setOnClickListener(v -> onUpgradeClick(v));
                dataBinding.getRoot().setOnClickListener(v -> onUpgradeCardClick(v));
            }

            // Set after the listener is attached; setChecked does not fire OnClickListener, so
            // binding does not change favourites.
            dataBinding.addFavourite.setChecked(favourites.isFavourite(sentenceItem.getSentenceId()));
        }
        return dataBinding.getRoot();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
