/*
 * About screen that lists the app version and several info rows, built from a drawable array and a
 * string array. Tapping row 1 opens a contact form. Rows 2 and 3 show the privacy policy and the
 * terms in a WebView inside an alert dialog, and mailto links on those pages open the contact form
 * instead. Any options-menu item, including the up arrow, acts as back.
 */
package com.branetro.learnenglishsentences.ui.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.About;

import java.util.ArrayList;
import java.util.List;

import app.translate.BaseActivity;

import app.ui.RecyclerItemClickListener;

import kotlin.Lazy;

import app.databinding.ActivityAboutBinding;

import adapters.AboutAdapter;

import dialogs.ContactDialog;

import app.preferences.AppPreferences;

import org.koin.java.KoinJavaComponent;

public class AboutActivity extends BaseActivity {

    ActivityAboutBinding binding;

    /**
     * This raw list is shared with AboutAdapter. It is filled after the adapter is attached, which
     * is why notifyDataSetChanged runs later.
     */
    private List aboutItems = new ArrayList();
    private String appName;
    private String subtitle = "";
    private int index = 0;
    /**
     * Resolved through Koin and read only in showContactDialog.
     */
    Lazy<AppPreferences> preferencesLazy = KoinJavaComponent.inject(AppPreferences.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is applied before any views are inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.drawer_item_about));

        appName = getString(R.string.app_name);

        binding.appIcon.setImageResource(R.mipmap.ic_launcher);

        RecyclerView.Adapter aboutAdapter = new AboutAdapter(this, aboutItems);
        binding.aboutList.setHasFixedSize(true);
        binding.aboutList.setLayoutManager(new LinearLayoutManager(this));
        binding.aboutList.setNestedScrollingEnabled(false);
        binding.aboutList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.aboutList.setFocusable(false);
        binding.aboutList.setAdapter(aboutAdapter);

        // "1.0" is shown only if the package lookup throws NameNotFoundException.
        String versionName = "1.0";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The loop length comes from the drawable array, so the string array needs at least as
        // many entries or indexing fails. Entry 0's string is ignored and replaced by the version
        // text.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.aboutDrawableArray);
        String[] stringArray = getResources().getStringArray(R.array.aboutStringArray);
        // The first entry shows the app version
        String versionString = getString(R.string.about_version) + " " + versionName;

        for (int i = 0; i < typedArray.length(); i++) {
            About about;
            if (i == 0) {
                // getResourceId returns -1 when the entry at i is not a resource.
                about = new About(typedArray.getResourceId(i, -1), versionString);
            } else {
                about = new About(typedArray.getResourceId(i, -1), stringArray[i]);
            }
            aboutItems.add(about);
        }

        // The TypedArray is recycled only after every id has been copied into About items.
        typedArray.recycle();

        aboutAdapter.notifyDataSetChanged();

        binding.aboutList.addOnItemTouchListener(new RecyclerItemClickListener(this,
                binding.aboutList, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {

                // Positions are fixed by the array order. Tapping row 0 (version) does nothing.
                if(position==1)
                {
                    showContactDialog();
                }
                if(position==2) {
                    WebView webView = new WebView(AboutActivity.this);
                    webView.loadUrl("https://apps.example/learn_english_sentences/privacy_policy.html");

                    // Returning true for every URL stops the WebView from following links, so the
                    // dialog stays on the loaded page. mailto links are diverted to the contact
                    // dialog.
                    webView.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if(url.startsWith("mailto:"))
                            {
                                showContactDialog();
                            }
                            return true;
                        };
                    });

                    // The OK button has a null listener, so it only closes the dialog.
                    new AlertDialog.Builder(AboutActivity.this)
                            .setView(webView)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
                // This handles the terms page in the same way as the privacy policy above.
                if(position==3) {
                    WebView webView = new WebView(AboutActivity.this);
                    webView.loadUrl("https://apps.example/learn_english_sentences/terms_and_conditions.html");

                    webView.setWebViewClient(new WebViewClient(){
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if(url.startsWith("mailto:"))
                            {
                                showContactDialog();
                            }
                            return true;
                        }
                    });

                    new AlertDialog.Builder(AboutActivity.this)
                            .setView(webView)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Builds the contact form from string resources. It reads premium status from the
     * Koin-injected preferences, and that first getValue call is what resolves the lazy instance.
     */
    private void showContactDialog() {

        ContactDialog contactDialog = new ContactDialog.ContactDialogBuilder(AboutActivity.this)
                .setTitle(getString(R.string.contact_title))
                .setSubject(getString(R.string.contact_title))
                .setCategory(getString(R.string.contact_about_contact))
                .setName(getString(R.string.contact_dialog_suggestion_name))
                .setEmail(getString(R.string.contact_dialog_suggestion_email))
                .setBody(getString(R.string.contact_dialog_suggestion_body))
                .setSendingText(getString(R.string.contact_sending_general))
                .setBodyExtra(null)
                .setPremium(preferencesLazy.getValue().isPremium())
                .setSubmit(getString(R.string.contact_submit))
                .setCancel(getString(R.string.cancel))
                .setSuccessMessage(getString(R.string.contact_success_message))
                .setFailureMessage(getString(R.string.contact_failure_message))
                .build();

        contactDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // It calls back for whichever item is selected and always reports the event as handled.
        this.onBackPressed();

        return true;
    }
}
