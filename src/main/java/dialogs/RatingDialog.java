/*
 * A title-less dialog configured entirely through its Builder. build passes the builder itself to
 * the dialog, and onCreate reads the builder's fields only when the dialog is first shown, so
 * setter calls made before then still take effect. The positive button opens storeUrl with an
 * ACTION_VIEW intent and then dismisses the dialog.
 */
package dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.branetro.learnenglishsentences.R;

/**
 * Asks the user to rate the app: "Rate now" opens the store page, "Later" only closes.
 */
public class RatingDialog extends AppCompatDialog {
	/**
	 * Shared with the Builder that created the dialog; it is read only in onCreate.
	 */
	private final Builder builder;

	/**
	 * Package-private, so dialogs are created through Builder.build.
	 */
	RatingDialog(Context context, Builder builder) {
		super(context);
		this.builder = builder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView installs the window's
		// content.
		supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_rating);

		// backgroundColor and textColor are resolved here as colour resource ids, so the builder
		// must hold real colour resources by the time the dialog is shown.
		findViewById(R.id.dialog_rating_root).setBackgroundColor(ContextCompat.getColor(getContext(), builder.backgroundColor));
		((ImageView) findViewById(R.id.dialog_rating_icon)).setImageDrawable(builder.icon);
		((TextView) findViewById(R.id.dialog_rating_title)).setTextColor(ContextCompat.getColor(getContext(), builder.textColor));
		((RatingBar) findViewById(R.id.dialog_rating_bar)).setRating(builder.rating);

		findViewById(R.id.dialog_rating_button_negative).setOnClickListener(v -> dismiss());
		findViewById(R.id.dialog_rating_button_positive).setOnClickListener(v -> {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeUrl)));
			dismiss();
		});
	}

	public static class Builder {
		private final Context context;
		private float rating;
		private int backgroundColor;
		private int textColor;
		private String storeUrl;
		private Drawable icon;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setRating(float rating) {
			this.rating = rating;
			return this;
		}

		/** A colour resource id. */
		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		public Builder setStoreUrl(String storeUrl) {
			this.storeUrl = storeUrl;
			return this;
		}

		/** A colour resource id. */
		public Builder setTextColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public Builder setIcon(Drawable icon) {
			this.icon = icon;
			return this;
		}

		/**
		 * Each call makes a new dialog over this same builder.
		 */
		public RatingDialog build() {
			return new RatingDialog(context, this);
		}
	}
}
