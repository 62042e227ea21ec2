package app.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarHelper {

    /**
     * Shows a snackbar
     * @param view a View
     * @param message a message string
     */
    public static void showSnackbar(View view, String message) {
        // The view is used to find a parent layout that hosts the snackbar.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
