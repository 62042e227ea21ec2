package com.branetro.learnenglishsentences.ui.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.translate.BaseActivity;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.ui.setting.SettingsActivity;

import dialogs.ContactDialog;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import app.preferences.AppPreferences;

import kotlin.text.StringsKt;

public class HelpActivity extends BaseActivity {

    /**
     * Resolved lazily through Koin, so the preferences are only fetched when a contact link is
     * tapped and the premium flag is read.
     */
    Lazy<AppPreferences> preferences = KoinJavaComponent.inject(AppPreferences.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // An extra named "ToolbarName" lets the caller set the title; when it is absent, the help
        // drawer label is used instead.
        CharSequence helpTitle = getIntent().getStringExtra("ToolbarName");
        if (helpTitle == null) {
            helpTitle = getString(R.string.drawer_item_help);
        }

        setTitle(helpTitle);

        final String customHtml = getString(R.string.help_contents);

        WebView webview = findViewById(R.id.webview);
        // With a null base URL, the HTML has no origin to resolve relative links against, so the
        // help text relies on absolute custom-scheme links.
        webview.loadDataWithBaseURL(null, customHtml, "text/html", "UTF-8", null);
        webview.getSettings().setSupportMultipleWindows(true);
        // Links in the help page use custom schemes that are handled here instead of loaded.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("intent://")) {
                    String intentText = StringsKt.removePrefix(url, "intent://");
                    // FLAG_ACTIVITY_NEW_TASK is set on this intent; no ActivityNotFoundException
                    // handling surrounds this start.
                    Intent intent = new Intent().setAction(intentText).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("market://")) {
                    // If nothing handles the market link, a toast is shown and the help page stays.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(HelpActivity.this, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                // This is a separate if rather than an else-if, but both earlier branches return,
                // so the prefixes are still checked as one ordered chain.
                if (url.startsWith("settings://")) {
                    Intent intent = new Intent(HelpActivity.this, SettingsActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("contact://")) {
                    // Every label of the contact dialog comes from string resources, and the
                    // premium flag is read from the lazily injected preferences at tap time.
                    new ContactDialog.ContactDialogBuilder(HelpActivity.this)
                            .setTitle(getString(R.string.contact_title))
                            .setSubject(getString(R.string.contact_title))
                            .setCategory(getString(R.string.contact_about_help))
                            .setName(getString(R.string.contact_dialog_suggestion_name))
                            .setEmail(getString(R.string.contact_dialog_suggestion_email))
                            .setBody(getString(R.string.contact_dialog_suggestion_body))
                            .setBodyExtra(null)
                            .setSendingText(getString(R.string.contact_sending_general))
                            .setPremium(preferences.getValue().isPremium())
                            .setSubmit(getString(R.string.contact_submit))
                            .setCancel(getString(R.string.cancel))
                            .setSuccessMessage(getString(R.string.contact_success_message))
                            .setFailureMessage(getString(R.string.contact_failure_message))
                            .build().show();
                    return true;
                }

                // Returning false hands any unmatched URL back to the WebView, which then loads it
                // in place.
                return false;

            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's Up button, is treated as back navigation and
        // reported as handled.
        onBackPressed();
        return true;
    }
}
