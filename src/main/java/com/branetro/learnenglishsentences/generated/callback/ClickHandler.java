package com.branetro.learnenglishsentences.generated.callback;

import android.view.View;

/**
 * Click listener a binding hands to its views: passes each click on to the binding with the
 * source id it was created for.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.callbackOnClick(sourceId, view);
    }

    public interface ClickCallback {
        void callbackOnClick(int sourceId, View view);
    }
}
