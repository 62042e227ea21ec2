/*
 * Sends a piece of text out of the app, either by placing it on the system clipboard or by opening
 * a share chooser. The chooser puts installed translation apps at the front of its list. Both
 * methods rely on the given Activity for its system services, package manager and activity
 * launching.
 */
package app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareHelper {

    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "translate" label is a description of the clip, not its content.
        ClipData clip = ClipData.newPlainText("translate", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void shareToTranslators(Activity activity, String text) {
        Intent translateIntent = new Intent(Intent.ACTION_SEND);
        translateIntent.setType("text/plain");
        translateIntent.putExtra(Intent.EXTRA_TEXT, text);
        PackageManager packageManager = activity.getPackageManager();
        // Lists every activity that can receive a plain-text ACTION_SEND.
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(translateIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();

        for (ResolveInfo ri : resInfo) {
            // Keeps only apps whose package name contains the lowercase substring "translate"; the
            // match is case-sensitive.
            if (ri.activityInfo.packageName.contains("translate")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Each explicit intent is labelled with its source package, the app's label and
                // its icon, so the chooser can show it as its own entry.
                intentList.add(new LabeledIntent(intent, ri.activityInfo.packageName, ri.loadLabel(packageManager),
                        ri.icon));
            }
        }

        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[intentList.size()]);

        Intent chooser = Intent.createChooser(translateIntent, "Translate");
        // EXTRA_INITIAL_INTENTS places the translator entries before the generic share targets; if
        // none matched, the array is empty and only the normal list appears.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        activity.startActivity(chooser);
    }
}
