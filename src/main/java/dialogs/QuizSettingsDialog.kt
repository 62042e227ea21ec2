/*
 * Builds three unshown AlertDialogs from view bindings: a notice that notifications are turned
 * off, a confirmation with a two-step cancel, and a picker for which sentences a quiz uses. The
 * caller must call show() on each returned Dialog. AppPreferences is injected lazily through Koin
 * and is only read when a button writes the notifications flag. The quiz picker stores its choice
 * in the instance field quizSentenceType: the availability flags set it first, radio changes
 * update it, and the OK button reads it.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import com.branetro.learnenglishsentences.R
import com.branetro.learnenglishsentences.ui.quiz.SentenceQuizActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.preferences.AppPreferences
import app.databinding.NotificationDialogBinding
import app.databinding.StartQuizDialogBinding
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder

class QuizSettingsDialog : KoinComponent {

    /**
     * Koin's inject() returns a Lazy, so AppPreferences is resolved on the first getSettings()
     * call, which happens only inside click handlers.
     */
    private val settings: Lazy<AppPreferences> = inject()

    private fun getSettings(): AppPreferences {
        return settings.value
    }


    /**
     * Kept on the instance rather than per dialog, so a later showQuizTypeDialog call on the same
     * object starts from whatever type was last chosen.
     */
    private var quizSentenceType: SentenceQuizActivity.QuizSentenceType = SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN

    /**
     * Single-action dialog: tapping OK dismisses it, stores notifications as disabled, then runs
     * okayClick.
     */
    fun showDisabledDialog(activity: Activity, okayClick: () -> Unit): Dialog {
        val binding = NotificationDialogBinding.inflate(LayoutInflater.from(activity))
        val notificationToggle = binding.dialogNotificationContent
        val okButton = binding.buttonOkay
        val cancelButton = binding.buttonCancel
        val alert = DialogBuilder(activity)
        val dialog = alert.create()
        dialog.setView(binding.root)

        // Only the OK button stays, so the notice offers one action.
        if (cancelButton.visibility != View.GONE)
            cancelButton.visibility = View.GONE

        notificationToggle.text = dialog.context.getString(R.string.set_notification_dialog_content_disabled)
        okButton.setOnClickListener {
            dialog.dismiss()
            getSettings().setNotificationsEnabled(false)
            okayClick()
        }

        return dialog
    }
    /**
     * OK only dismisses and runs okayClick, leaving preferences untouched. Cancel does not close
     * the dialog; it swaps to a second stage with cancel text and the cancelOkButton. Tapping that
     * button dismisses, disables notifications and runs cancelOkayClick.
     */
    fun showConfirmDialog(activity: Activity, okayClick: () -> Unit, cancelOkayClick: () -> Unit): Dialog {
        val binding = NotificationDialogBinding.inflate(LayoutInflater.from(activity))
        val notificationToggle = binding.dialogNotificationContent
        val okButton = binding.buttonOkay
        val cancelOkButton = binding.buttonCancelOkay
        val cancelButton = binding.buttonCancel
        val alert = DialogBuilder(activity)
        val dialog = alert.create()
        dialog.setView(binding.root)

        okButton.setOnClickListener {
            dialog.dismiss()
            okayClick()
        }

        cancelOkButton.setOnClickListener {
            dialog.dismiss()
            getSettings().setNotificationsEnabled(false)
            cancelOkayClick()
        }

        // Hiding OK and Cancel while showing cancelOkButton leaves one way forward from the second
        // stage.
        cancelButton.setOnClickListener {
            if (okButton.visibility != View.GONE)
                okButton.visibility = View.GONE

            if (cancelButton.visibility != View.GONE)
                cancelButton.visibility = View.GONE

            if (cancelOkButton.visibility != View.VISIBLE)
                cancelOkButton.visibility = View.VISIBLE

            notificationToggle.text = dialog.context.getString(R.string.set_notification_dialog_content_cancel)
        }

        return dialog
    }

    /**
     * Returns a dialog whose radio buttons reflect which sentence groups are available; OK passes
     * the selected type to doItClick.
     */
    fun showQuizTypeDialog(
        activity: Activity,
        isUnknownEnabled: Boolean,
        isKnownEnabled: Boolean,
        isFavouriteEnabled: Boolean,
        doItClick: (SentenceQuizActivity.QuizSentenceType) -> Unit
    ): Dialog {
        val binding = StartQuizDialogBinding.inflate(LayoutInflater.from(activity))
        val todoButton = binding.unknownRadioButton
        val doneButton = binding.knownRadioButton
        val favouriteButton = binding.favouriteRadioButton
        val radioGroup = binding.sentenceTypeRadioGroup
        val okButton = binding.okayButton
        val cancelButton = binding.cancelButton
        val alert = DialogBuilder(activity)
        val dialog = alert.create()
        dialog.setView(binding.root)


        // The first available group, in the order unknown, known, favourite, is preselected. For
        // example, with isUnknownEnabled false and isKnownEnabled true, the known button is
        // checked and the type becomes ONLY_KNOWN. The type is assigned here directly because the
        // change listener is only attached further down.
        when {
            isUnknownEnabled -> {
                todoButton.isChecked = true
                quizSentenceType = SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN
            }
            isKnownEnabled -> {
                doneButton.isChecked = true
                quizSentenceType = SentenceQuizActivity.QuizSentenceType.ONLY_KNOWN
            }
            isFavouriteEnabled -> {
                favouriteButton.isChecked = true
                quizSentenceType = SentenceQuizActivity.QuizSentenceType.ONLY_FAVOURITE
            }
            else -> {
                // With no group available, the unknown button is checked and quizSentenceType
                // keeps its current value.
                todoButton.isChecked = true
            }
        }



        // Unavailable groups cannot be picked, and their titles below switch to the _empty string
        // variants.
        todoButton.isEnabled = isUnknownEnabled
        doneButton.isEnabled = isKnownEnabled
        favouriteButton.isEnabled = isFavouriteEnabled

        val unknownTitle = if (isUnknownEnabled) R.string.dialog_sentence_todo_title
        else R.string.dialog_sentence_todo_title_empty
        todoButton.text = activity.resources.getString(unknownTitle)
        val knownTitle = if (isKnownEnabled) R.string.dialog_sentence_done_title
        else R.string.dialog_sentence_done_title_empty
        doneButton.text = activity.resources.getString(knownTitle)
        val favouriteTitle = if (isFavouriteEnabled) R.string.dialog_sentence_favourite_title
        else R.string.dialog_sentence_favourite_title_empty
        favouriteButton.text = activity.resources.getString(favouriteTitle)

        // Maps the checked button id to a quiz type; any other id, such as -1 after a cleared
        // check, leaves the type unchanged.
        radioGroup.setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
            if (i == todoButton.id) {
                quizSentenceType = SentenceQuizActivity.QuizSentenceType.KNOWN_AND_UNKNOWN
            } else if (i == doneButton.id) {
                quizSentenceType = SentenceQuizActivity.QuizSentenceType.ONLY_KNOWN
            } else if (i == favouriteButton.id) {
                quizSentenceType = SentenceQuizActivity.QuizSentenceType.ONLY_FAVOURITE
            }
        }

        // The selected type is handed to the callback before the dialog is dismissed.
        okButton.setOnClickListener {
            doItClick(quizSentenceType)
            dialog.dismiss()
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }
}
