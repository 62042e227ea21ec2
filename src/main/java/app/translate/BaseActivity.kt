/*
 * Base for screens that share a TranslationViewModel and AppPreferences. onCreate registers the
 * billing lifecycle observer and copies new purchases and premium changes into preferences through
 * the view model. It also starts a model download for the stored language whenever fewer than two
 * translation models are on the device. A rewarded ad, built by loadRewardedAd and shown by
 * showReward, adds coins to the balance held in preferences, and spendCoin takes them away. The
 * coins property reads through to preferences, so it always shows the last value passed to
 * setCoins.
 */
package app.translate

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.branetro.learnenglishsentences.R
import dialogs.BooleanCallback
import dialogs.RatingDialog
import dialogs.WatchAdDialogs
import app.ads.RewardedAd
import app.koin.getKoinScope
import app.utils.NetworkUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.preferences.AppPreferences
import app.language.Language

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Resolved through Koin on first use, which is the lifecycle.addObserver call in onCreate; the
     * synchronized lazy makes every later access return that same instance.
     */
    private val viewModel: TranslationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<TranslationViewModel>()
    }
    /**
     * Taken from the root scope of whichever Koin container getKoinContext picks for this
     * activity.
     */
    private val preferences: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AppPreferences>(AppPreferences::class, null, null)
    }
    /**
     * The last premium value passed on to the view model; it stays null until the first non-null
     * emission, so that first value is always applied.
     */
    private var wasPremium: Boolean? = null
    val coins: Int
        get() = preferences.coins

    private fun syncTranslationLanguage() {
        // Starts the model download for the stored language, then writes language.code back to
        // preferences.
        val language = Language(preferences.getLanguage(this))
        saveTranslationLanguage(language)
        preferences.setLanguage(language.code)
    }

    private fun onNewPurchase(hasNewPurchase: Boolean) {
        Log.d("BaseActivity", "onCreate: has New Purchase $hasNewPurchase")
        // A false emission is only logged. A true one marks the user premium and calls the
        // showRefreshedUi hook that subclasses can override.
        if (hasNewPurchase){
            viewModel.setPremium(hasNewPurchase)
            showRefreshedUi()
        }
    }

    private fun onPremiumChanged(isPremium: Boolean?){
        Log.d("BaseActivity", "isPremium: $isPremium")
        // Null values and repeats are dropped: the emissions true, true, false lead to
        // setPremium(true) and then setPremium(false), one call each.
        if (isPremium != null && isPremium != wasPremium) {
            Log.d("BaseActivity", "previousIsPremium: $isPremium")
            viewModel.setPremium(isPremium)
            wasPremium = isPremium
        }
    }

    private var rewardedAd: RewardedAd? = null

    fun loadRewardedAd() {
        Log.d("BaseActivity", "loadRewardedAd: ")
        // Each call replaces the stored ad. The callbacks read the rewardedAd field, so they
        // reload whichever ad is current when they fire.
        rewardedAd = RewardedAd(this,
            object : RewardedAd.AdCallback {

                override fun onRewardedAdFailedToLoad() {
                    Log.d("BaseActivity", "onRewardedAdFailedToLoad")
                }

                // Reloading after the ad closes gives the next showReward an ad that may already
                // be loaded.
                override fun onRewardedAdClosed() {
                    Log.d("BaseActivity", "onRewardedAdClosed")
                    if (rewardedAd != null) {
                        rewardedAd!!.load()
                    }
                }

                override fun onUserEarnedReward() {
                    Log.d("BaseActivity", "onUserEarnedReward")
                    // setCoins takes the new total, as spendCoin shows, so the reward is added
                    // to the balance.
                    preferences.setCoins(coins + 25)
                    if (rewardedAd != null) {
                        rewardedAd!!.load()
                    }
                }

                override fun onRewardedAdLoaded() {
                    Log.d("BaseActivity", "onRewardedAdLoaded")
                }
            })
        rewardedAd!!.load()
    }



    /**
     * The settings item is consumed without any action; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }


    fun setTranslationLanguage(translationLanguage: Language) {
        viewModel.deleteModel(translationLanguage)
    }

    fun saveTranslationLanguage(translationLanguage: Language){
        viewModel.downloadModel(translationLanguage)
    }

    /**
     * Nothing happens while rewardedAd is null, that is, before loadRewardedAd has run. A loaded
     * ad is shown only after the user confirms in the dialog. An ad that is not loaded is reloaded
     * when the network is up; otherwise the user only sees a message.
     */
    fun showReward(view: View) {
        if (rewardedAd != null) {
            if (rewardedAd!!.isLoaded()) {
                WatchAdDialogs.showWatchAdDialog(this, object : BooleanCallback {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            rewardedAd!!.show()
                        } else {
                            Log.d("BaseActivity", "Load Ad Else")
                        }
                    }
                })
            } else {
                if (NetworkUtils.isInternetAvailable(this)) {
                    loadRewardedAd()
                    Log.d("BaseActivity", "has internet")
                    val snack = Snackbar.make(view, getString(R.string.video_not_ready), Snackbar.LENGTH_LONG)
                    snack.show()
                    // When an ad is not ready but the network is up, 5 coins are added.
                    preferences.setCoins(coins + 5)
                } else {
                    Log.d("BaseActivity", "No Internet")
                    val snack = Snackbar.make(view, getString(R.string.label_check_internet), Snackbar.LENGTH_LONG)
                    snack.show()
                }

            }
        }


    }

    /**
     * The stored dialogBackground value is passed as the text colour, and the store link is built
     * from this app's package name, with four stars preset.
     */
    fun showRatingDialog(isDarkTheme: Boolean) {
        val dialogBackground = preferences.dialogBackground

        val ratingDialog: RatingDialog =
            RatingDialog.Builder(this).setRating(4F).setBackgroundColor(R.color.yellow)
                .setStoreUrl("https://play.google.com/store/apps/details?id=${packageName}")
                .setTextColor(dialogBackground)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.learn_english_logo))
                .build()

        ratingDialog.show()
    }

    /**
     * Subclass hook that runs after a new purchase; the base version only logs.
     */
    open fun showRefreshedUi(){
        Log.d("BaseActivity", "showRefreshedUi()")
    }

    fun spendCoin() {
        // There is no lower bound here: a balance of 0 is stored as -1.
        val coins = coins - 1
        preferences.setCoins(coins)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        // Ties billing to this activity's lifecycle so the repository receives its lifecycle
        // events.
        lifecycle.addObserver(viewModel.billingLifecycleObserver)

        // LiveData observers bound to this activity stop when it is destroyed.
        viewModel.hasNewPurchase.observe(this) {
            onNewPurchase(it)
        }


        viewModel.isPremium.observe(this) {
            onPremiumChanged(it)
        }
        // Collects until the activity is destroyed, including while it is stopped. collectLatest
        // cancels the handling of an older list when a newer one arrives.
        lifecycleScope.launch {

            viewModel.downloadedModels.collectLatest {
                // The view model's flow starts as null until the first model query succeeds, so
                // that first state is skipped.
                if (it != null) {
                    Log.d("BaseActivity", "translate: $it : ${it.size}")

                    // For example, the list ["en"] has size 1 and triggers the sync; ["de", "en"]
                    // does not.
                    if (it.size < 2) {
                        Log.d("BaseActivity", "translate: $it : ${it.size}")

                        syncTranslationLanguage()

                    }

                }
            }
        }


    }


}
