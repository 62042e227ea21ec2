/*
 * Abstract binding base for a list screen that holds eight views as public final fields. They
 * include a list, an empty-state block with an icon and text, and a card with a frame. The
 * constructor stores each view as passed and forwards localFieldCount to ViewDataBinding. The
 * class declares no bound variables, so subclasses only map views into these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.branetro.learnenglishsentences.ui.sentence.SingleScrollListView;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class CollectionsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout activityCollections;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final MaterialCardView adCard;

    @NonNull
    public final ConstraintLayout emptyElement;

    @NonNull
    public final IconicsImageView emptyIcon;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final SingleScrollListView sentencesList;

    protected CollectionsBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull LinearLayout activityCollections, @NonNull FrameLayout adFrame, @NonNull MaterialCardView adCard, @NonNull ConstraintLayout emptyElement, @NonNull IconicsImageView emptyIcon, @NonNull TextView emptyText, @NonNull CoordinatorLayout coordinatorRoot, @NonNull SingleScrollListView sentencesList) {
        super(bindingComponent, root, localFieldCount);

        this.activityCollections = activityCollections;
        this.adFrame = adFrame;
        this.adCard = adCard;
        this.emptyElement = emptyElement;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.coordinatorRoot = coordinatorRoot;
        this.sentencesList = sentencesList;
    }
}
