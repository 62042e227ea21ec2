/*
 * Adds or clears the keep-screen-on flag on an activity's window, so the screen stays lit until
 * the flag is cleared again.
 */
package app.utils;

import android.app.Activity;
import android.view.WindowManager;

public abstract class ScreenFlags {

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void clearKeepScreenOn(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
