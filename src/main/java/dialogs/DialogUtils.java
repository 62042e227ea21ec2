/*
 * Static helpers that build and show AlertDialogs: a one-line text prompt and a yes/no
 * confirmation, each reporting button presses to a caller's listener.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.branetro.learnenglishsentences.R;

public abstract class DialogUtils {
	public static void showInputDialog(final Activity activity,
									   final String caption, final String message,
									   final TextInputListener listener) {
		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_TEXT);

		// Both buttons share this listener, so the caller tells OK from Cancel by which. The typed
		// text is passed either way, and a null listener just lets the dialog close.
		DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
			if (listener != null)
				listener.onInput(dialog, which, input.getText().toString());
		};

		new AlertDialog.Builder(activity)
				.setTitle(caption)
				.setMessage(message)
				.setView(input)
				.setPositiveButton(R.string.ok, dialogClickListener)
				.setNegativeButton(R.string.cancel, dialogClickListener)
				.show();
	}

	/**
	 * One listener receives both the Yes and No clicks and must check which.
	 */
	public static void showConfirmDialog(Activity context, String message,
										 DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(R.string.yes, listener)
				.setNegativeButton(R.string.no, listener).show();
	}

	public interface TextInputListener {
		void onInput(DialogInterface dialog, int which, String text);
	}
}
