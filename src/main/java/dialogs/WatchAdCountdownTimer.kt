/*
 * Counts down on a 100 ms tick, writing prefix plus the remaining whole seconds into a TextView.
 * When time runs out, it dismisses the dialog and reports true, but only if the dialog is still
 * showing.
 */
package dialogs

import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import java.util.concurrent.TimeUnit

class WatchAdCountdownTimer(
    private val textView: TextView,
    private val prefix: CharSequence,
    private val dialog: AlertDialog,
    private val listener: BooleanCallback,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 100) {

    /**
     * Adding one rounds the seconds up: 4900 ms left gives 4 + 1 = 5, and 50 ms gives 0 + 1 = 1.
     */
    override fun onTick(l: Long) {
        val text = String.format(
            Locale.US,
            "%s %d...",
            prefix,
            TimeUnit.MILLISECONDS.toSeconds(l) + 1
        )
        textView.text = text
    }

    override fun onFinish() {
        // If a button already closed the dialog, this check stops the listener from being called a
        // second time.
        if (dialog.isShowing) {
            dialog.dismiss()
            listener.onResult(true)
        }
    }

}
