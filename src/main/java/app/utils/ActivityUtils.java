package app.utils;

import android.app.Activity;

public abstract class ActivityUtils {

    /**
     * Hides the indeterminate progress shown in the activity's title bar while syncing.
     */
    public static void hideSyncIndicator(Activity activity) {
        activity.setProgressBarIndeterminateVisibility(false);
    }
}
