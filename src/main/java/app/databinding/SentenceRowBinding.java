/*
 * Abstract binding base for a list row. Its public final fields, set once in the constructor, are
 * a card inside a FrameLayout root, a ViewFlipper, two favourite check boxes, a read button and
 * two text views. One Sentence variable sits in a protected field that subclasses write through
 * setSentence and read when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.data.models.Sentence;

public abstract class SentenceRowBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox favouriteCheckBox;

    @NonNull
    public final CheckBox favouriteOneCheckBox;

    @NonNull
    public final CardView backgroundLayout;

    @NonNull
    public final TextView firstKnownText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageButton readSentenceButton;

    @NonNull
    public final ViewFlipper rowItemFlipper;

    @NonNull
    public final TextView targetText;

    /**
     * Arguments are stored in the order given. The two CheckBox parameters share a type, so
     * swapping them in a subclass call would still compile.
     */
    protected SentenceRowBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull CheckBox favouriteCheckBox, @NonNull CheckBox favouriteOneCheckBox, @NonNull CardView backgroundLayout, @NonNull TextView firstKnownText, @NonNull FrameLayout rootLayout, @NonNull ImageButton readSentenceButton, @NonNull ViewFlipper rowItemFlipper, @NonNull TextView targetText) {
        super(bindingComponent, root, localFieldCount);

        this.favouriteCheckBox = favouriteCheckBox;
        this.favouriteOneCheckBox = favouriteOneCheckBox;
        this.backgroundLayout = backgroundLayout;
        this.firstKnownText = firstKnownText;
        this.rootLayout = rootLayout;
        this.readSentenceButton = readSentenceButton;
        this.rowItemFlipper = rowItemFlipper;
        this.targetText = targetText;
    }

    /**
     * Null until setSentence runs.
     */
    protected Sentence sentence;

    public abstract void setSentence(@Nullable Sentence sentence);

}
