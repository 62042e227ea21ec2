/*
 * Binds the home layout. The constructor maps thirty slots, passes every view to the parent fields
 * and calls invalidateAll. setSentenceCollection sets bit 0x2 and invalidateAll sets bit 0x8.
 * executeBindings takes and clears the flags under the lock; if either bit was pending, it reads
 * count and doneCount from the collection, sets the end button's visibility and sets the main
 * button's text. setLanguage only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Language;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;

public class HomeBindingImpl extends HomeBinding {

  /**
   * Ids map to slots 3 to 29. Slots 0 to 2 have no entry; the constructor reads them as the root
   * container, the random-or-continue button and the end button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.app_bar_layout, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.drawer_container, 5);
    sViewsWithIds.put(R.id.activity_collection, 6);
    sViewsWithIds.put(R.id.get_premium_cardview, 7);
    sViewsWithIds.put(R.id.close_get_premium, 8);
    sViewsWithIds.put(R.id.premium_view_flipper, 9);
    sViewsWithIds.put(R.id.try_premium_textview, 10);
    sViewsWithIds.put(R.id.get_premium_textview, 11);
    sViewsWithIds.put(R.id.premium_frame_layout, 12);
    sViewsWithIds.put(R.id.premium_free_trial_frame_layout, 13);
    sViewsWithIds.put(R.id.seven_days_premium_textview, 14);
    sViewsWithIds.put(R.id.random_sentence_cardview, 15);
    sViewsWithIds.put(R.id.english_title, 16);
    sViewsWithIds.put(R.id.suggestion_english, 17);
    sViewsWithIds.put(R.id.refresh_sentence, 18);
    sViewsWithIds.put(R.id.read_sentence, 19);
    sViewsWithIds.put(R.id.EnglishWordBarrier, 20);
    sViewsWithIds.put(R.id.sentence_delimiter, 21);
    sViewsWithIds.put(R.id.targetLangSelector, 22);
    sViewsWithIds.put(R.id.suggestion_user_language, 23);
    sViewsWithIds.put(R.id.start_sentence, 24);
    sViewsWithIds.put(R.id.loading_animation, 25);
    sViewsWithIds.put(R.id.recycler_view, 26);
    sViewsWithIds.put(R.id.cardView_Adview, 27);
    sViewsWithIds.put(R.id.ad_frame, 28);
    // Slot 29 is filled only if a view with this id is in the layout.
    sViewsWithIds.put(R.id.bottom, 29);
  }
  private long mDirtyFlags = -1L;

  public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
  }

  @Override
  public void setSentenceCollection(SentenceCollection SentenceCollection) {
    this.mSentenceCollection = SentenceCollection;
    synchronized(this) {
      // The OR keeps any pending full-refresh bit 0x8, so the next pass sees both bits.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setLanguage(Language Language) {
    this.mLanguage = Language;
  }

  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits-set initial value, so after construction only bit 0x8 is pending.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SentenceCollection sentenceCollection = mSentenceCollection;
    // Zero is View.VISIBLE, the value kept when the collection is empty.
    int endButtonVisibility = 0;
    // 0xa combines bit 0x2 (collection set) with bit 0x8 (full refresh).
    long sentenceCollectionDirty = dirtyFlags & 0xaL;
    int buttonTextRes;
    if (sentenceCollectionDirty != 0) {
      int count;
      int doneCount;
      if (sentenceCollection != null) {
        // read sentenceCollection.count
        count = sentenceCollection.getCount();
        // read sentenceCollection.doneCount
        doneCount = sentenceCollection.getDoneCount();
      } else {
        // A null collection behaves like an empty one: with count 0 and doneCount 0, the end
        // button stays visible and the text is random_sentence.
        doneCount = 0;
        count = 0;
      }
      boolean countIsZero = count == 0;
      boolean doneCountIsZero = doneCount == 0;
      // mark which branch of each expression was taken
      if (sentenceCollectionDirty != 0) {
        dirtyFlags |= countIsZero ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= doneCountIsZero ? 0x20L : 0x10L;
      }
      // the end button is shown only for an empty collection
      if (!countIsZero) {
        endButtonVisibility = View.GONE;
      }
      // Example: count 20 with doneCount 0 hides the end button and shows random_sentence, while
      // count 20 with doneCount 3 shows continue_learning.
      buttonTextRes = doneCountIsZero ? R.string.random_sentence : R.string.continue_learning;
    } else {
      // This value is never applied, because the view update below is skipped when neither bit is
      // set.
      buttonTextRes = 0;
    }
    // Both views are updated together, so a pass with neither bit pending leaves them untouched.
    if ((dirtyFlags & 0xaL) != 0) {
      this.endButton.setVisibility(endButtonVisibility);
      this.randomOrContinueButton.setText(buttonTextRes);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so neither variable can be set through the generic setVariable
    // path; callers use the typed setters.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Barrier) bindings[20]
        , (RelativeLayout) bindings[6]
        , (FrameLayout) bindings[28]
        , (AppBarLayout) bindings[3]
        , (LinearLayout) bindings[29]
        , (MaterialCardView) bindings[27]
        , (RelativeLayout) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (MaterialButton) bindings[2]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[16]
        , (CardView) bindings[7]
        , (TextView) bindings[11]
        , (LottieAnimationView) bindings[25]
        , (FrameLayout) bindings[12]
        , (FrameLayout) bindings[13]
        , (ViewFlipper) bindings[9]
        , (MaterialButton) bindings[1]
        , (CardView) bindings[15]
        , (ImageButton) bindings[19]
        , (RecyclerView) bindings[26]
        , (ImageButton) bindings[18]
        , (View) bindings[21]
        , (TextView) bindings[14]
        , (ImageButton) bindings[24]
        , (TextView) bindings[17]
        , (TextView) bindings[23]
        , (Spinner) bindings[22]
        , (Toolbar) bindings[4]
        , (TextView) bindings[10]
        );
    // Clears the tags of the three views read from slots 0 to 2, now that they are held in fields.
    this.container.setTag(null);
    this.endButton.setTag(null);
    this.randomOrContinueButton.setTag(null);
    setRootTag(root);
    // Called after all fields are set, so the first pass reads a fully built binding.
    invalidateAll();
  }
}
