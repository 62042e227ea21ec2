/*
 * Abstract binding base that exposes a LinearLayout and a FrameLayout as public final fields, set
 * once in the constructor. Subclasses pass in the views they mapped and their count of observable
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout activityCollections;

    @NonNull
    public final FrameLayout contentFrame;

    protected ActivitySettingsBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull LinearLayout activityCollections, @NonNull FrameLayout contentFrame) {
        super(bindingComponent, root, localFieldCount);

        this.activityCollections = activityCollections;
        this.contentFrame = contentFrame;
    }
}
