/*
 * Shows a non-cancelable prompt offering to watch an ad. No reports false, and Yes or the end of a
 * five-second countdown reports true. The countdown starts when the dialog appears and writes into
 * the Yes button's text. Every step runs inside a try block, so any exception is only logged.
 */
package dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.widget.TextView
import com.branetro.learnenglishsentences.R
import androidx.appcompat.app.AlertDialog

/**
 * Entry for callers that name the file: BaseActivity.showReward.
 */
object WatchAdDialogs {
    /**
     * Delegates to the Context extension below.
     */
    fun showWatchAdDialog(context: Context, listener: BooleanCallback) = context.showWatchAdDialog(listener)
}

fun Context.showWatchAdDialog(listener: BooleanCallback) {
    try {
        Log.i("WatchAdDialogExtension", "Rate Dialog called")
        // A Context that is not an Activity makes this cast throw. The catch below then logs the
        // error, no dialog appears and the listener is not called.
        val activity = this as Activity
        val inflater = activity.layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_watch_ad, null)

        val watchAdNoButton = dialogLayout.findViewById<TextView>(R.id.watch_ad_no)
        val watchAdYesButton = dialogLayout.findViewById<TextView>(R.id.watch_ad_yes)
        val watchAdTitle = dialogLayout.findViewById<TextView>(R.id.watch_ad_title)
        val watchAdDescription = dialogLayout.findViewById<TextView>(R.id.text_watching_ad)

        watchAdTitle.text = activity.resources.getString(R.string.watch_ad_dialog_title_practice)
        watchAdDescription.text = activity.resources.getString(R.string.watch_ad_dialog_subtitle_practice)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogLayout)
        // Back presses and outside taps cannot close the dialog, so it ends only through a button
        // or the timer.
        builder.setCancelable(false)

        val dialog = builder.create()

        // Each button reports its result before dismissing. Once the dialog is closed, the timer's
        // isShowing check skips its own report.
        watchAdNoButton.setOnClickListener {
            listener.onResult(false)
            dialog.dismiss() // Dismiss the dialog if user selects "No"
        }
        watchAdYesButton.setOnClickListener {
            listener.onResult(true)
            dialog.dismiss() // Dismiss the dialog if user selects "Yes"
        }

        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            private val countdownMilli: Long = 5000

            // Starting the countdown on show rather than on create means the five seconds count
            // from when the dialog is visible.
            override fun onShow(dialogInterface: DialogInterface) {
                val prefix = activity.resources.getString(R.string.title_watching_add_in)
                WatchAdCountdownTimer(watchAdYesButton, prefix, dialog, listener, countdownMilli).start()
            }
        })

        dialog.show()

    } catch (e: Exception) {
        Log.e("WatchAdDialogExtension", e.toString())
    }

}
