/*
 * Abstract binding base for a sentence item that holds two text views, a read button, a favourite
 * check box and the root layout as public final fields set in the constructor. One Sentence
 * variable is held in a protected field that subclasses write through setSentence.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.data.models.Sentence;

public abstract class SentenceLearnBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox addFavourite;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final ImageButton readSentence;

    @NonNull
    public final TextView secondaryText;

    protected SentenceLearnBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull CheckBox addFavourite, @NonNull ConstraintLayout rootLayout, @NonNull TextView primaryText, @NonNull ImageButton readSentence, @NonNull TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);

        this.addFavourite = addFavourite;
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.readSentence = readSentence;
        this.secondaryText = secondaryText;
    }

    /**
     * Null until setSentence is called. It is protected, so subclasses and classes in the same
     * package read it directly.
     */
    protected Sentence sentence;

    public abstract void setSentence(@Nullable Sentence sentence);

}
