/*
 * Owns at most one non-cancelable progress dialog at a time. show does nothing while one is
 * showing, and setMessage updates its progress_text view. Calls to setMessage or dismiss are
 * ignored when no dialog is showing.
 */
package dialogs;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.branetro.learnenglishsentences.R;

public class ProgressDialogHelper {
	private AppCompatDialog dialog;

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setMessage(String string) {
		if (dialog != null && dialog.isShowing()) {
			TextView view = dialog.findViewById(R.id.progress_text);
			if (view != null)
				view.setText(string);
		}
	}

	public void show(Context context) {
		if (dialog != null && dialog.isShowing())
			return;

		dialog = new AppCompatDialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.progress);
		dialog.setCancelable(false);
		dialog.show();
	}
}
