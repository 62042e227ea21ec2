/*
 * Holds the card view and ad view of a data-bound ad card layout; a subclass constructor passes
 * both views already found, and they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class AdCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AdView adView;

    protected AdCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , AdView adView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.adView = adView;
    }
}
