/*
 * Abstract binding base for a subscription card. It holds seven views as public final fields and
 * three bound variables: an activity, a title string and a SkuDetails presenter. The constructor
 * stores the views as given. The variables sit in protected fields that subclasses write through
 * the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.branetro.learnenglishsentences.ui.premium.PremiumActivity;
import com.branetro.learnenglishsentences.ui.premium.PremiumViewModel;

public abstract class PremiumBinding extends ViewDataBinding {

    @NonNull
    public final CardView premiumCard;

    @NonNull
    public final FrameLayout premiumFrame;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView periodText;

    @NonNull
    public final TextView benefitText;

    @NonNull
    public final MaterialCardView subscribeCard;

    @NonNull
    public final TextView footerText;

    protected PremiumBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull CardView premiumCard, @NonNull FrameLayout premiumFrame, @NonNull TextView priceText, @NonNull TextView periodText, @NonNull TextView benefitText, @NonNull MaterialCardView subscribeCard, @NonNull TextView footerText) {
        super(bindingComponent, root, localFieldCount);

        this.premiumCard = premiumCard;
        this.premiumFrame = premiumFrame;
        this.priceText = priceText;
        this.periodText = periodText;
        this.benefitText = benefitText;
        this.subscribeCard = subscribeCard;
        this.footerText = footerText;
    }

    /**
     * Protected, so these values are readable only by subclasses and classes in the same package.
     */
    protected PremiumActivity mActivity;

    protected String mTitle;

    protected PremiumViewModel.SkuDetails mPresenter;

    /**
     * Each setter accepts null, and the implementing subclass decides what its views show in that
     * case.
     */
    public abstract void setActivity(@Nullable PremiumActivity activity);

    public abstract void setTitle(@Nullable String title);

    public abstract void setPresenter(@Nullable PremiumViewModel.SkuDetails presenter);

}
