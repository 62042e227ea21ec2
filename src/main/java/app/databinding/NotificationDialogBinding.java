/*
 * View binding for dialog_notification. inflate creates the layout detached, and the constructor
 * looks up the content text and three buttons once, so callers reach them through fields instead
 * of through findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branetro.learnenglishsentences.R;

/**
 * View binding for the daily notification dialog (layout dialog_notification).
 */
public final class NotificationDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogNotificationContent;

  public final Button buttonOkay;

  public final Button buttonCancel;

  public final Button buttonCancelOkay;

  private NotificationDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.dialogNotificationContent = rootView.findViewById(R.id.dialog_notification_content);
    this.buttonOkay = rootView.findViewById(R.id.button_okay);
    this.buttonCancel = rootView.findViewById(R.id.button_cancel);
    this.buttonCancelOkay = rootView.findViewById(R.id.button_cancel_okay);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationDialogBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached for the dialog to take as its
    // view; without a parent, the root's XML layout params are not applied.
    return new NotificationDialogBinding((LinearLayout) inflater.inflate(R.layout.dialog_notification, null, false));
  }
}
