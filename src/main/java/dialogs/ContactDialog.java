/*
 * Shows a contact form dialog whose texts come from a nested builder. On submit it checks that the
 * user typed a message, appends app and device details to it, and passes it to EmailSender with
 * AppConstants.supportEmail. The builder fills every text with a string-resource default when
 * created and lets callers override those defaults before build(). The dialog keeps a reference to
 * that builder and copies its values into its views and fields in onCreate. Clicks on both buttons
 * arrive in onClick, which either dismisses the dialog or validates, switches to the sending
 * layout, sends and dismisses.
 */
package dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.branetro.learnenglishsentences.AppConstants;
import com.branetro.learnenglishsentences.R;

import app.utils.DeviceInfo;
import app.utils.EmailSender;

import app.databinding.ContactDialogBinding;

public class ContactDialog extends AppCompatDialog implements
        View.OnClickListener {
	private ContactDialogBinding binding;
	private Context context;
	/**
	 * Chooses the text toggleSendingState puts in messageText: the sending text when true, the
	 * title when false.
	 */
	private boolean sending;
	/**
	 * These four are copied from the builder in onCreate and read in onClick when the message is
	 * assembled.
	 */
	private String subject;
	private String category;
	private String extraBody;
	private Boolean premium;
	private ContactDialogBuilder builder;

	public ContactDialog(Context context, ContactDialogBuilder builder) {
		super(context);
		this.context = context;
		this.builder = builder;
	}

	/**
	 * Asks the input method service to close the soft keyboard for the window that holds v; if the
	 * service is unavailable, nothing happens.
	 */
	private static void hideKeyboard(Context activity, View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Each call flips formLayout and sendingLayout between VISIBLE and GONE, so two calls restore
	 * the starting state. The size 18 is in scale-independent pixels, and the text is aligned to
	 * the start edge in both states.
	 */
	private void toggleSendingState() {
		binding.messageText.setText(sending ? ContactDialogBuilder.getSendingText(builder)
				: ContactDialogBuilder.getTitle(builder));
		binding.messageText.setTextSize(18);
		binding.messageText.setGravity(Gravity.START);

		binding.formLayout.setVisibility(binding.formLayout.getVisibility() == View.VISIBLE ? View.GONE :
				View.VISIBLE);
		binding.sendingLayout.setVisibility(binding.sendingLayout.getVisibility() == View.VISIBLE ? View.GONE :
				View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		// The two buttons are told apart by view id; any other view passed here is ignored.
		if (v.getId() == R.id.dialog_contact_cancel) {
			dismiss();
		} else if (v.getId() == R.id.dialog_contact_submit) {
			// Trimming first means a message of only spaces or newlines counts as empty; for
			// example "  \n " becomes "" and is rejected.
			String body = binding.bodyInput.getText().toString().trim();

			// On an empty message the input shakes and the method returns early, leaving the
			// dialog open with the form unchanged.
			if (TextUtils.isEmpty(body)) {
				Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
				binding.bodyInput.startAnimation(shake);
				return;
			}

			hideKeyboard(context, v);

			// This runs only after validation passes, so the form is swapped for the sending
			// layout once per send.
			toggleSendingState();

			// Append system information below the user's message
			body += "\n\n\n\n\n==== SYSTEM-INFO ===\n"
					+ "App: " + context.getResources().getString(R.string.app_name)
					+ "\nContact Form: " + category
					+ "\n" + (Boolean.TRUE.equals(premium) ? "Premium User: Yes \n" : " ")
					+ (extraBody == null ? "" : extraBody + "\n")
					+ DeviceInfo.appVersion(context) + "\n"
					+ DeviceInfo.androidVersion() + " (" + DeviceInfo.apiLevel() + ")" + "\n"
					+ DeviceInfo.deviceModel() + "\n"
					+ DeviceInfo.language() + "\n"
					+ DeviceInfo.timeZone() + "\n"
					+ "Total Memory: " + DeviceInfo.totalMemory(context) + "\n"
					+ "Free Memory: " + DeviceInfo.availableMemory(context);

			// The body is the trimmed message, five newlines, then the system-info block. A
			// premium value of Boolean.TRUE adds a "Premium User: Yes" line, while null or false
			// adds a single space. A null extra body adds nothing.
			EmailSender.send(context, AppConstants.supportEmail, subject, body);

			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must run before setContentView, because Android rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Replaces the default window background with a transparent one, so only the inflated
		// layout draws behind the content.
		if (getWindow() != null)
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_contact,
				null, false);
		setContentView(binding.getRoot());
		// Builder values are read here rather than in the constructor. Setter calls made after
		// build() therefore still apply if they happen before the dialog is first shown.
		binding.messageText.setText(ContactDialogBuilder.getTitle(builder));
		binding.bodyInput.setHint(ContactDialogBuilder.getBody(builder));
		binding.submitButton.setText(ContactDialogBuilder.getSubmit(builder));
		binding.cancelButton.setText(ContactDialogBuilder.getCancel(builder));
		subject = ContactDialogBuilder.getSubject(builder);
		category = ContactDialogBuilder.getCategory(builder);
		extraBody = ContactDialogBuilder.getBodyExtra(builder);
		premium = ContactDialogBuilder.getPremium(builder);

		binding.cancelButton.setOnClickListener(this);
		binding.submitButton.setOnClickListener(this);
	}

	/**
	 * The constructor loads a resource default for every string field, so each setter only
	 * overrides one default; premium starts as null.
	 */
	public static class ContactDialogBuilder {
		private final Context context;
		private String title;
		private String name;
		private String email;
		private String body;
		private String bodyExtra;
		private String category;
		private String submit;
		private String successMessage;
		private String failureMessage;
		private Boolean premium;
		private String subject;
		private String sendingText;
		private String cancel;

		public ContactDialogBuilder(Context context) {
			this.context = context;

			loadStrings();
		}

		/**
		 * These static package-private readers let ContactDialog reach the builder's private
		 * fields without a public getter API.
		 */
		static String getBodyExtra(ContactDialogBuilder builder) {
			return builder.bodyExtra;
		}

		static String getCancel(ContactDialogBuilder builder) {
			return builder.cancel;
		}

		static String getCategory(ContactDialogBuilder builder) {
			return builder.category;
		}

		static Boolean getPremium(ContactDialogBuilder builder) {
			return builder.premium;
		}

		static String getBody(ContactDialogBuilder builder) {
			return builder.body;
		}

		static String getSendingText(ContactDialogBuilder builder) {
			return builder.sendingText;
		}

		static String getSubject(ContactDialogBuilder builder) {
			return builder.subject;
		}

		static String getSubmit(ContactDialogBuilder builder) {
			return builder.submit;
		}

		static String getTitle(ContactDialogBuilder builder) {
			return builder.title;
		}

		private void loadStrings() {
			title = context.getString(R.string.contact_title);
			name = context.getString(R.string.contact_dialog_suggestion_name);
			email = context.getString(R.string.contact_dialog_suggestion_email);
			body = context.getString(R.string.contact_dialog_suggestion_body);
			category = context.getString(R.string.contact_category);
			bodyExtra = context.getString(R.string.contact_body_extra);
			submit = context.getString(R.string.contact_submit);
			cancel = context.getString(R.string.contact_cancel);
			successMessage = context.getString(R.string.contact_success_message);
			failureMessage = context.getString(R.string.contact_failure_message);
			subject = context.getString(R.string.contact_subject);
			sendingText = context.getString(R.string.contact_sending_text);
		}

		/**
		 * A null value drops the extra line from the sent message.
		 */
		public ContactDialogBuilder setBodyExtra(String bodyExtra) {
			this.bodyExtra = bodyExtra;
			return this;
		}

		public ContactDialogBuilder setBody(String body) {
			this.body = body;
			return this;
		}

		/**
		 * Passes this builder itself to the dialog, not a snapshot of its values.
		 */
		public ContactDialog build() {
			return new ContactDialog(context, this);
		}

		public ContactDialogBuilder setCancel(String cancel) {
			this.cancel = cancel;
			return this;
		}

		public ContactDialogBuilder setCategory(String category) {
			this.category = category;
			return this;
		}

		public ContactDialogBuilder setEmail(String email) {
			this.email = email;
			return this;
		}

		public ContactDialogBuilder setFailureMessage(String failureMessage) {
			this.failureMessage = failureMessage;
			return this;
		}

		/**
		 * Null leaves the premium line out of the sent message, the same as false.
		 */
		public ContactDialogBuilder setPremium(Boolean premium) {
			this.premium = premium;
			return this;
		}

		public ContactDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ContactDialogBuilder setSendingText(String sendingText) {
			this.sendingText = sendingText;
			return this;
		}

		public ContactDialogBuilder setSubject(String subject) {
			this.subject = subject;
			return this;
		}

		public ContactDialogBuilder setSubmit(String submit) {
			this.submit = submit;
			return this;
		}

		public ContactDialogBuilder setSuccessMessage(String successMessage) {
			this.successMessage = successMessage;
			return this;
		}

		public ContactDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}
	}
}
