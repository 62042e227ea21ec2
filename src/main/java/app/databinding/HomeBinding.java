/*
 * Declares typed handles for every view of the home screen, plus two bound variables. The views
 * run from the app bar and toolbar to the premium promotion cards, the suggested sentence card,
 * the collection list and the ad frame. The constructor only stores the views it is given; a
 * subclass finds them and implements the two abstract setters, which decide how a new
 * SentenceCollection or Language reaches the views. The sentence collection has a getter, while
 * the language is kept only in a protected field that subclasses read.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.branetro.learnenglishsentences.data.models.Language;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;

public abstract class HomeBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids, so this one keeps its capital first letter; renaming it
   * changes every caller.
   */
  public final Barrier EnglishWordBarrier;

  public final RelativeLayout activityCollection;

  public final FrameLayout adFrame;

  public final AppBarLayout appBarLayout;

  /**
   * May be null, because the subclass fills it from a slot that is set only when a view with that
   * id exists in the layout.
   */
  public final LinearLayout bottom;

  public final MaterialCardView cardViewAdview;

  public final RelativeLayout closeGetPremium;

  /**
   * The root of the layout, handed over from slot 0 of the subclass's binding array.
   */
  public final ConstraintLayout container;

  /**
   * Its visibility is driven by the bound sentence collection rather than set by callers.
   */
  public final MaterialButton endButton;

  public final FrameLayout drawerContainer;

  public final TextView englishTitle;

  public final CardView getPremiumCardview;

  public final TextView getPremiumTextview;

  public final LottieAnimationView loadingAnimation;

  public final FrameLayout premiumFrameLayout;

  public final FrameLayout premiumFreeTrialFrameLayout;

  public final ViewFlipper premiumViewFlipper;

  /**
   * Its text switches between two string resources depending on the collection's done count.
   */
  public final MaterialButton randomOrContinueButton;

  public final CardView randomSentenceCardview;

  public final ImageButton readSentence;

  public final RecyclerView recyclerView;

  public final ImageButton refreshSentence;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View sentenceDelimiter;

  public final TextView sevenDaysPremiumTextview;

  public final ImageButton startSentence;

  public final TextView suggestionEnglish;

  public final TextView suggestionUserLanguage;

  public final Spinner targetLangSelector;

  public final Toolbar toolbar;

  public final TextView tryPremiumTextview;

  /**
   * Read by executeBindings in the subclass, where null is treated as a collection with zero
   * sentences and zero done.
   */
  protected SentenceCollection mSentenceCollection;

  /**
   * Stored by the subclass's setLanguage without marking anything dirty, so setting it alone
   * triggers no rebind.
   */
  protected Language mLanguage;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier EnglishWordBarrier, RelativeLayout activityCollection, FrameLayout adFrame,
      AppBarLayout appBarLayout, LinearLayout bottom, MaterialCardView cardViewAdview,
      RelativeLayout closeGetPremium, ConstraintLayout container, MaterialButton endButton,
      FrameLayout drawerContainer, TextView englishTitle, CardView getPremiumCardview,
      TextView getPremiumTextview, LottieAnimationView loadingAnimation,
      FrameLayout premiumFrameLayout, FrameLayout premiumFreeTrialFrameLayout,
      ViewFlipper premiumViewFlipper, MaterialButton randomOrContinueButton,
      CardView randomSentenceCardview, ImageButton readSentence, RecyclerView recyclerView,
      ImageButton refreshSentence, View sentenceDelimiter, TextView sevenDaysPremiumTextview,
      ImageButton startSentence, TextView suggestionEnglish, TextView suggestionUserLanguage,
      Spinner targetLangSelector, Toolbar toolbar, TextView tryPremiumTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EnglishWordBarrier = EnglishWordBarrier;
    this.activityCollection = activityCollection;
    this.adFrame = adFrame;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.cardViewAdview = cardViewAdview;
    this.closeGetPremium = closeGetPremium;
    this.container = container;
    this.endButton = endButton;
    this.drawerContainer = drawerContainer;
    this.englishTitle = englishTitle;
    this.getPremiumCardview = getPremiumCardview;
    this.getPremiumTextview = getPremiumTextview;
    this.loadingAnimation = loadingAnimation;
    this.premiumFrameLayout = premiumFrameLayout;
    this.premiumFreeTrialFrameLayout = premiumFreeTrialFrameLayout;
    this.premiumViewFlipper = premiumViewFlipper;
    this.randomOrContinueButton = randomOrContinueButton;
    this.randomSentenceCardview = randomSentenceCardview;
    this.readSentence = readSentence;
    this.recyclerView = recyclerView;
    this.refreshSentence = refreshSentence;
    this.sentenceDelimiter = sentenceDelimiter;
    this.sevenDaysPremiumTextview = sevenDaysPremiumTextview;
    this.startSentence = startSentence;
    this.suggestionEnglish = suggestionEnglish;
    this.suggestionUserLanguage = suggestionUserLanguage;
    this.targetLangSelector = targetLangSelector;
    this.toolbar = toolbar;
    this.tryPremiumTextview = tryPremiumTextview;
  }

  /**
   * Implementations store the value and schedule a rebind of the end and random-or-continue
   * buttons.
   */
  public abstract void setSentenceCollection(SentenceCollection sentenceCollection);

  public SentenceCollection getSentenceCollection() {
    return mSentenceCollection;
  }

  /**
   * Has no matching getter here; subclasses read mLanguage directly.
   */
  public abstract void setLanguage(Language language);
}
