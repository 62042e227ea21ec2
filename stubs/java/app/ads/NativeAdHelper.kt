// Stand-in for the native ad loader (AdMob native ads): no ad network here, so no ad ever loads or shows
// and onLoaded is never called.
package app.ads

import android.app.Activity
import android.util.Log
import android.view.ViewGroup

object NativeAdHelper {
    fun showNativeAd(activity: Activity, size: NativeAdSize, frame: ViewGroup, showMedia: Boolean, onLoaded: () -> Unit) {
        Log.d("NativeAdHelper", "no ad network: $size ad not loaded")
    }

    fun destroy() {}
}
