/*
 * Robolectric tests of the About list, the Help page's links, the contact form and the time and
 * device formatters. About rows are tapped with real touch events on the RecyclerView, while Help
 * links are fed straight to the WebView's client. The form is filled and submitted through its own
 * views. Started intents are read back from the activity's shadow, and shown dialogs through
 * ShadowDialog.
 */
package com.branetro.learnenglishsentences.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branetro.learnenglishsentences.AppConstants;
import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.ui.help.HelpActivity;
import com.branetro.learnenglishsentences.ui.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.utils.DeviceInfo;
import app.utils.TimeFormats;
import dialogs.ContactDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutHelpContactTest {

    /**
     * Sends a down event and then an up event 50 ms apart, at a point 5 px inside the child's
     * top-left corner. The idle afterwards runs click work posted to the main thread.
     */
    private static void tap(RecyclerView list, View child) {
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutShowsVersionAndItemsAndContactItemOpensForm() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.about_list);

        // All four rows are laid out: row 0 shows the version, row 3 the terms, and row 1 is the
        // one that opens the contact form.
        assertEquals(4, list.getChildCount());
        assertEquals("Version 1.0", ((TextView) list.getChildAt(0).findViewById(R.id.about_text)).getText().toString());
        assertEquals("Terms and conditions", ((TextView) list.getChildAt(3).findViewById(R.id.about_text)).getText().toString());
        tap(list, list.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactDialog);
    }

    @Test
    public void helpShowsPageAndHandlesItsLinks() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("contact://"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "settings://"));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://com.android.settings.TTS_SETTINGS"));
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=x"));
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "contact://"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactDialog);
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com"));
    }

    private static ContactDialog showForm(Context context, String message) {
        // The premium flag set here is what makes the mail body report "Premium User: Yes".
        ContactDialog dialog = new ContactDialog.ContactDialogBuilder(context).setPremium(true).build();
        dialog.show();
        ((EditText) dialog.findViewById(R.id.body_input)).setText(message);
        dialog.findViewById(R.id.dialog_contact_submit).performClick();
        return dialog;
    }

    @Test
    public void contactSubmitMailsMessageWithSystemInfoAndEmptyMessageSendsNothing() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // A message of only spaces starts nothing and leaves the form open.
        ContactDialog empty = showForm(activity, "   ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(empty.isShowing());

        ContactDialog dialog = showForm(activity, "Hello");
        // The started intent wraps the mail intent under EXTRA_INTENT, so the SENDTO intent is
        // read from that extra.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(AppConstants.supportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the typed message and a newline, followed by the system information
        // lines.
        assertTrue(body, body.startsWith("Hello\n") && body.contains("Premium User: Yes")
                && body.contains(DeviceInfo.androidVersion()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeAndDeviceFormats() {
        // 3,725,400 ms is 1 h 2 min 5.4 s, and the short form keeps only the largest unit, "1h".
        // 59,999 ms gives "59s", so the value is truncated, not rounded. The long form pads each
        // part to "01:02:05".
        assertEquals("1h", TimeFormats.formatDuration(3_725_400, true));
        assertEquals("2m", TimeFormats.formatDuration(125_000, true));
        assertEquals("59s", TimeFormats.formatDuration(59_999, true));
        assertEquals("01:02:05", TimeFormats.formatDuration(3_725_400, false));

        Context context = RuntimeEnvironment.getApplication();
        // The version text is the version code followed by the version name in brackets.
        assertEquals("App Version: 1 (1.0)", DeviceInfo.appVersion(context));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1_600_000_000L;
        memory.totalMem = 4L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 1,600,000,000 bytes / 1,048,576 is about 1525.9, which is truncated to 1525 MiB; 4 GiB
        // is 4096 MiB.
        assertEquals(1525L, (long) DeviceInfo.availableMemory(context));
        assertEquals(4096L, (long) DeviceInfo.totalMemory(context));
    }
}
