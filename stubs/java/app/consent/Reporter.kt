// Stand-in for the ad consent helper (Google UMP consent form): no form can be shown here, so no
// consent to personalised ads is given and the callback gets false at once.
package app.consent

import android.app.Activity

object Reporter {
    fun requestConsent(activity: Activity, onResult: (Boolean) -> Unit) {
        onResult(false)
    }
}
