/*
 * Robolectric tests of several helpers against a real, set-up Activity. ScreenFlags sets and
 * clears the keep-screen-on window flag. ShareHelper copies text to the clipboard and builds a
 * chooser whose initial intents contain only one of the two registered share targets.
 * SearchQueries adds a search condition to a query and replaces characters in search text.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.view.WindowManager;

import com.branetro.learnenglishsentences.data.activeandroid.query.From;
import com.branetro.learnenglishsentences.data.activeandroid.query.Select;
import com.branetro.learnenglishsentences.data.models.Sentence;

import app.data.SentenceDataSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Built and moved through its lifecycle by Robolectric, so it has a window and system
     * services.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void keepScreenOnSetsAndClearsWindowFlag() {
        ScreenFlags.keepScreenOn(activity);
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(flag, activity.getWindow().getAttributes().flags & flag);
        ScreenFlags.clearKeepScreenOn(activity);
        assertEquals(0, activity.getWindow().getAttributes().flags & flag);
    }

    /**
     * A minimal resolve entry naming a package and an activity, so the shadow package manager can
     * list it as a handler.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.nonLocalizedLabel = packageName;
        return info;
    }

    @Test
    public void shareCopiesTextAndOffersTranslatorApps() {
        ShareHelper.copyToClipboard(activity, "hello");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Both apps handle text/plain sends; only the translate package is expected back as an
        // initial intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app("com.example.translate"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app("com.example.mail"));
        ShareHelper.shareToTranslators(activity, "hello");
        // Under Robolectric the chooser is recorded rather than launched, so the test reads it
        // back from the shadow activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Parcelable[] extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, extra.length);
        assertEquals("com.example.translate", ((Intent) extra[0]).getComponent().getPackageName());
    }

    @Test
    public void searchMatchesStartOfTextOrOfAWord() {
        new SentenceDataSource(); // opens the app's database, as the provider does at start on a device
        for (String text : new String[]{"Go home", "Let's go now", "Ago", "gone?"}) {
            Sentence sentence = new Sentence();
            sentence.setTargetSentence(text);
            sentence.save();
        }
        From query = new Select().from(Sentence.class);
        SearchQueries.addSearchCondition(query, new String[]{"target_sentence"}, "go");
        // Three of the four match: "Go home" and "gone?" at the start of the text, and "Let's go
        // now" at the start of a word. "Ago" has go only inside a word.
        assertEquals(3, query.count());
        // Punctuation other than the apostrophe becomes a space, so both the hyphen and the
        // exclamation mark turn into spaces.
        assertEquals("don't stop ", SearchQueries.sanitizeSearchText("don't-stop!"));
    }
}
