/*
 * Shows each Sentence from the adapter's query as a two-sided flash card inside a ViewFlipper,
 * with its height scaled from a card height given by the caller. getView inflates or reuses a data
 * binding, resets the flipper to a fixed side, and applies status colour, font and text size. It
 * then makes one of two choices. Sentences with complexity below 2001, or any sentence when
 * premium access is on, get speak, flip and favourite handlers; the others are greyed and send
 * taps to the premium dialog. Favourite changes go through a SentenceDataSource, show a snackbar
 * and save the sentence's collection on a background AsyncTask, while speech is handed to the
 * hosting activity.
 */
package com.branetro.learnenglishsentences.ui.sentence;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import adapters.BaseSentenceAdapter;

import com.branetro.learnenglishsentences.AppConstants;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.activeandroid.query.From;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;

import app.translate.BaseActivity;
import dialogs.PremiumDialog;
import app.utils.SnackbarHelper;
import app.data.SentenceDataSource;
import app.databinding.SentenceRowBinding;

/**
 * Binds flash card rows to the {@link Sentence} results of a {@link From} query
 * using Android data-binding.
 */
public class FlashCardAdapter extends BaseSentenceAdapter {

    private CoordinatorLayout coordinatorLayout;
    private Activity activity;
    private boolean hasPremiumAccess;
    /**
     * One value picks both the base size from FONT_SIZES and the typeface from FONTS for the
     * target text.
     */
    private int textSizeIndex;
    /**
     * Added to the text size of both card sides, so a negative value shrinks them.
     */
    private int textSizeOffset;
    /**
     * Base row height in pixels; getView uses 85% of it for the first row and 79% for every other
     * row.
     */
    private int cardHeight;
    /**
     * Flipper child that every row is reset to when it is bound, so recycled rows never keep a
     * flipped side.
     */
    private int flipperChild;
    /**
     * When set, a flip that lands on child 1 also speaks the target sentence.
     */
    private boolean autoSpeak;
    private SentenceDataSource favourites;
    private final FlashCardSpeakListener speakListener;
    private int lastPosition = -1;

    public FlashCardAdapter(BaseActivity context, From from, CoordinatorLayout coordinatorLayout, Activity activity, boolean hasPremiumAccess, int textSizeIndex, int textSizeOffset, int cardHeight, int flipperChild, boolean autoSpeak) {
        super(context, R.layout.activity_home, from);
        this.coordinatorLayout = coordinatorLayout;
        this.activity = activity;
        this.hasPremiumAccess = hasPremiumAccess;
        this.textSizeIndex = textSizeIndex;
        this.textSizeOffset = textSizeOffset;
        this.cardHeight = cardHeight;
        this.flipperChild = flipperChild;
        this.autoSpeak = autoSpeak;
        favourites = new SentenceDataSource();
        // The cast throws a ClassCastException at construction if the activity does not implement
        // FlashCardSpeakListener, so the host activity must implement it.
        speakListener = (FlashCardSpeakListener) activity;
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

    /**
     * showNext moves to the next child. Auto-speech runs only when that child is index 1, so
     * flipping back to the other side stays silent.
     */
    private void onCardFlipped(SentenceRowBinding binding, Sentence sentenceItem, int index, View view) {
        binding.rowItemFlipper.showNext();
        if (binding.rowItemFlipper.getDisplayedChild() == 1) {
            if (autoSpeak) {
                speakListener.onSpeak(view, sentenceItem.getTargetSentence(), index);
            }
        }
    }

    /**
     * Copies this box's new state to its twin before saving, so the both-checked test in
     * updateFavourite follows the box the user clicked.
     */
    private void onFavouriteAClick(SentenceRowBinding binding, Sentence sentenceItem, View view) {
        binding.favouriteCheckBox.setChecked(binding.favouriteOneCheckBox.isChecked());
        updateFavourite(binding, sentenceItem);
    }

    /**
     * Mirror of onFavouriteAClick for the other side's box; both boxes must agree before
     * updateFavourite reads them.
     */
    private void onFavouriteBClick(SentenceRowBinding binding, Sentence sentenceItem, View view) {
        binding.favouriteOneCheckBox.setChecked(binding.favouriteCheckBox.isChecked());
        updateFavourite(binding, sentenceItem);
    }

    public interface FlashCardSpeakListener {
        void onSpeak(View view, String message, int position);
    }

    /**
     * Builds the dialog with only the activity set, so the builder's default title and buttons are
     * used.
     */
    private void showPremiumDialog() {
        new PremiumDialog.PremiumDialogBuilder(activity)
                .setActivity(activity)
                .build()
                .show();
    }

    // Switches the flipper's child without playing its animations
    private void setDisplayedChildNoAnimation(ViewFlipper flipper, int child) {
        // The current animations are saved and restored around the switch, so later flips by tap
        // still animate.
        Animation inAnimation = flipper.getInAnimation();
        Animation outAnimation = flipper.getOutAnimation();
        flipper.setInAnimation(null);
        flipper.setOutAnimation(null);

        flipper.setDisplayedChild(child);

        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);
    }

    /**
     * Adds the favourite only when both boxes are checked; any other mix removes it. The data
     * source is changed and the snackbar shown on the calling thread before the collection save
     * starts.
     */
    private void updateFavourite(SentenceRowBinding binding, Sentence sentenceItem) {
        if (binding.favouriteCheckBox.isChecked() && binding.favouriteOneCheckBox.isChecked()) {
            favourites.addFavourite(sentenceItem.getSentenceId());
            SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.add_favourite));
        } else {
            favourites.removeFavourite(sentenceItem.getSentenceId());
            SnackbarHelper.showSnackbar(coordinatorLayout, getContext().getString(R.string.remove_favourite));
        }

        // The collection is looked up here, before the task starts, and only the save runs off the
        // main thread.
        final SentenceCollection collection = favourites.getCollection(sentenceItem.getCollectionId());
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                favourites.saveCollection(collection);
                return null;
            }
        }.execute();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SentenceRowBinding dataBinding;
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null view means nothing to recycle, so a new card is inflated; otherwise the binding
        // attached to the recycled view is reused.
        if (view == null) {
            dataBinding = DataBindingUtil.inflate(inflater, R.layout.sentence_flash_card, parent, false);
        } else {
            dataBinding = DataBindingUtil.getBinding(view);
        }

        Sentence sentenceItem = (Sentence) getRowItem(position);

        if (sentenceItem != null) {
            // With cardHeight 1000, rows are 790 px tall and the first row is 850 px.
            double cardRatio = 0.79;
            if (position == 0) {
                cardRatio = 0.85;
            }
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (cardHeight * cardRatio));
            dataBinding.rootLayout.setLayoutParams(lp);

            // Snaps a recycled card back to flipperChild without playing the flip animation while
            // the list scrolls.
            setDisplayedChildNoAnimation(dataBinding.rowItemFlipper, flipperChild);
            dataBinding.rowItemFlipper.setDisplayedChild(flipperChild);

            dataBinding.setSentence(sentenceItem);
            dataBinding.targetText.setTextColor(ContextCompat.getColor(getContext(), sentenceItem.getSentenceStatus().getColor()));
            // The known-language text starts at 32 sp; with textSizeOffset -4 it becomes 28.
            dataBinding.firstKnownText.setTextSize(32 + textSizeOffset);
            // textSizeIndex must index both FONT_SIZES and FONTS.
            dataBinding.targetText.setTextSize(AppConstants.FONT_SIZES[textSizeIndex] + 10 + textSizeOffset);
            dataBinding.targetText.setTypeface(AppConstants.FONTS[textSizeIndex]);


            // Complexity 2000 is always unlocked; 2001 and above needs hasPremiumAccess.
            if (sentenceItem.getComplexity() < 2001 || hasPremiumAccess) {
                dataBinding.backgroundLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                dataBinding.firstKnownText.setTextColor(activity.getResources().getColor(R.color.black));
                dataBinding.targetText.setVisibility(View.VISIBLE);
                dataBinding.favouriteCheckBox.setVisibility(View.VISIBLE);
                dataBinding.favouriteOneCheckBox.setVisibility(View.VISIBLE);
                dataBinding.readSentenceButton.setEnabled(true);
                dataBinding.readSentenceButton.setImageResource(R.drawable.ic_listen);
                dataBinding.readSentenceButton.setOnClickListener(v -> onSpeakClick(sentenceItem, position, v));
                dataBinding.getRoot().setOnClickListener(v -> onCardFlipped(dataBinding, sentenceItem, position, v));
                dataBinding.favouriteOneCheckBox.setOnClickListener(v -> onFavouriteAClick(dataBinding, sentenceItem, v));
                dataBinding.favouriteCheckBox.setOnClickListener(v -> onFavouriteBClick(dataBinding, sentenceItem, v));
            } else {
                // In the locked state the target text and both favourite boxes are hidden, and
                // both the button and the whole card open the premium dialog.
                dataBinding.backgroundLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_200));
                dataBinding.firstKnownText.setTextColor(activity.getResources().getColor(R.color.md_grey_600));
                dataBinding.targetText.setVisibility(View.GONE);
                dataBinding.favouriteCheckBox.setVisibility(View.GONE);
                dataBinding.favouriteOneCheckBox.setVisibility(View.GONE);
                dataBinding.readSentenceButton.setImageResource(R.drawable.ic_pro_icon);
                dataBinding.readSentenceButton.setOnClickListener(v -> onUpgradeClick(v));
                dataBinding.getRoot().setOnClickListener(v -> onUpgradeCardClick(v));
            }
            // Checked state is set after the listeners are attached. setChecked fires no
            // OnClickListener, so binding a row never writes favourites.
            boolean isFavourite = favourites.isFavourite(sentenceItem.getSentenceId());
            dataBinding.favouriteCheckBox.setChecked(isFavourite);
            dataBinding.favouriteOneCheckBox.setChecked(isFavourite);
        }
        // If the row item is null, the view is returned with whatever a previous binding left on
        // it.
        return dataBinding.getRoot();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
