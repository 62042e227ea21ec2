/*
 * Shows a dialog that offers the premium upgrade. Its nested builder loads default title, content
 * and button texts from resources and holds the Activity used to open PremiumActivity. The dialog
 * keeps the builder, copies its values into the inflated views in onCreate, and sends both button
 * clicks to onClick. The negative button dismisses the dialog; the positive one starts
 * PremiumActivity and then dismisses.
 */
package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.ui.premium.PremiumActivity;

import app.databinding.PremiumDialogBinding;

public class PremiumDialog extends AppCompatDialog implements View.OnClickListener {
	private Context context;
	/**
	 * Copied from the builder in onCreate. onClick uses it, not context, to start PremiumActivity,
	 * so setActivity must be called before the positive button can work.
	 */
	private Activity activity;
	private PremiumDialogBuilder builder;

	public PremiumDialog(Context context, PremiumDialogBuilder builder) {
		super(context);
		this.context = context;
		this.builder = builder;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.dialog_premium_button_negative) {
			dismiss();
		} else if (view.getId() == R.id.dialog_premium_button_positive) {
			// Starts PremiumActivity before dismissing, with activity as both the caller and the
			// intent's package context.
			activity.startActivity(new Intent(activity, PremiumActivity.class));
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (getWindow() != null)
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		PremiumDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
				R.layout.dialog_premium, null, false);
		setContentView(binding.getRoot());
		// Builder values are read here, so setter calls made before the dialog is first shown
		// still apply.
		activity = PremiumDialogBuilder.getActivity(builder);
		binding.titleText.setText(PremiumDialogBuilder.getTitle(builder));
		binding.contentText.setText(PremiumDialogBuilder.getContent(builder));
		binding.positiveButton.setText(PremiumDialogBuilder.getPositive(builder));
		binding.negativeButton.setText(PremiumDialogBuilder.getNegative(builder));

		binding.positiveButton.setOnClickListener(this);
		binding.negativeButton.setOnClickListener(this);
	}

	/**
	 * Every text field gets a resource default in the constructor; activity has no default and
	 * stays null until setActivity is called.
	 */
	public static class PremiumDialogBuilder {
		private final Context context;
		private String title;
		private String content;
		private String positive;
		private String negative;
		private Activity activity;

		public PremiumDialogBuilder(Context context) {
			this.context = context;

			loadStrings();
		}

		/**
		 * These package-private static readers give PremiumDialog access to the builder's private
		 * fields.
		 */
		static Activity getActivity(PremiumDialogBuilder builder) {
			return builder.activity;
		}

		static String getNegative(PremiumDialogBuilder builder) {
			return builder.negative;
		}

		static String getContent(PremiumDialogBuilder builder) {
			return builder.content;
		}

		static String getPositive(PremiumDialogBuilder builder) {
			return builder.positive;
		}

		static String getTitle(PremiumDialogBuilder builder) {
			return builder.title;
		}

		private void loadStrings() {
			title = context.getString(R.string.premium_dialog_title);
			content = context.getString(R.string.premium_dialog_content);
			positive = context.getString(R.string.premium_dialog_positive);
			negative = context.getString(R.string.premium_dialog_negative);
		}

		public PremiumDialogBuilder setActivity(Activity activity) {
			this.activity = activity;
			return this;
		}

		public PremiumDialog build() {
			return new PremiumDialog(context, this);
		}

		public PremiumDialogBuilder setNegative(String negative) {
			this.negative = negative;
			return this;
		}

		public PremiumDialogBuilder setContent(String content) {
			this.content = content;
			return this;
		}

		public PremiumDialogBuilder setPositive(String positive) {
			this.positive = positive;
			return this;
		}

		public PremiumDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}
	}
}
