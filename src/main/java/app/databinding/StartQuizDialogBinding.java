/*
 * Gives typed access to the start-quiz dialog's views without data binding. inflate creates the
 * dialog_start_quiz layout and passes its root to bind, which looks up each required child by id
 * and builds the binding only if all eight are found. A missing view ends the lookup at once and
 * is reported, with its resource name, in a NullPointerException. The root is kept private and
 * exposed through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branetro.learnenglishsentences.R;

import androidx.viewbinding.ViewBindings;

public final class StartQuizDialogBinding {
  private final ConstraintLayout rootView;

  public final Button cancelButton;

  public final Button okayButton;

  public final TextView quizPlayTitle;

  public final RadioGroup sentenceTypeRadioGroup;

  public final RadioButton favouriteRadioButton;

  public final RadioButton knownRadioButton;

  public final RadioButton unknownRadioButton;

  public final TextView quizTypeError;

  private StartQuizDialogBinding(ConstraintLayout rootView, Button cancelButton,
      Button okayButton, TextView quizPlayTitle,
      RadioGroup sentenceTypeRadioGroup, RadioButton favouriteRadioButton,
      RadioButton knownRadioButton, RadioButton unknownRadioButton,
      TextView quizTypeError) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okayButton = okayButton;
    this.quizPlayTitle = quizPlayTitle;
    this.sentenceTypeRadioGroup = sentenceTypeRadioGroup;
    this.favouriteRadioButton = favouriteRadioButton;
    this.knownRadioButton = knownRadioButton;
    this.unknownRadioButton = unknownRadioButton;
    this.quizTypeError = quizTypeError;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StartQuizDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated detached and returned unattached.
    return inflate(inflater, null, false);
  }

  public static StartQuizDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself afterwards, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_start_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StartQuizDialogBinding bind(View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    // Each break leaves this block with id still naming the view that was not found, which skips
    // the return below.
    missingId: {
      id = R.id.button_cancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_okay;
      Button okayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.quiz_play_title;
      TextView quizPlayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quizPlayTitle == null) {
        break missingId;
      }

      id = R.id.quiz_sentence_type_radio_group;
      RadioGroup sentenceTypeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (sentenceTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.radio_button_favourite;
      RadioButton favouriteRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (favouriteRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_button_known;
      RadioButton knownRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (knownRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_button_unknown;
      RadioButton unknownRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (unknownRadioButton == null) {
        break missingId;
      }

      id = R.id.text_quiz_type_error;
      TextView quizTypeError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quizTypeError == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. rootView must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new StartQuizDialogBinding((ConstraintLayout) rootView, cancelButton, okayButton,
          quizPlayTitle, sentenceTypeRadioGroup, favouriteRadioButton, knownRadioButton,
          unknownRadioButton, quizTypeError);
    }
    // getResourceName turns the numeric id into its full resource name for the message, in the
    // form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
