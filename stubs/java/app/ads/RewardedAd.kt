// Stand-in for the rewarded video ad (AdMob RewardedAd): no ad network here, so every load fails,
// no ad is ever loaded or shown and no reward is earned.
package app.ads

import android.app.Activity

class RewardedAd(private val activity: Activity, private val callback: AdCallback) {

    interface AdCallback {
        fun onRewardedAdFailedToLoad()
        fun onRewardedAdClosed()
        fun onUserEarnedReward()
        fun onRewardedAdLoaded()
    }

    fun load() {
        callback.onRewardedAdFailedToLoad()
    }

    fun isLoaded(): Boolean = false

    fun show() {}
}
