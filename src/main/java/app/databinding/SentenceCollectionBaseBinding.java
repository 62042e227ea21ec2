/*
 * Abstract base for a sentence collection screen binding. It holds two variables, a
 * SentenceCollection and a SentenceQuizModel, exposes them through getters, and declares their
 * setters for a subclass to implement. It also stores the screen's views in public final fields.
 * The constructor is the only place those fields are set, so the subclass must pass every view in
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;

import app.sentence.SentenceQuizModel;

/**
 * Base class for the data bindings.
 */
public abstract class SentenceCollectionBaseBinding extends ViewDataBinding {
    /**
     * Stored by the subclass setter and returned unchanged by the getter; it is null before the
     * first set.
     */
    protected SentenceCollection sentenceCollection;
    /**
     * Same lifecycle as sentenceCollection: null until set, and returned as is by
     * getSentenceHandler.
     */
    protected SentenceQuizModel sentenceHandler;

    /**
     * Both setters take nullable arguments, so callers may pass null to clear a variable.
     */
    public abstract void setSentenceCollection(@Nullable SentenceCollection sentenceCollection);
    public abstract void setSentenceHandler(@Nullable SentenceQuizModel sentenceHandler);

    /**
     * Returns the stored reference itself, so changes made through it affect the same object the
     * binding holds.
     */
    public SentenceCollection getSentenceCollection() {
        return sentenceCollection;
    }

    public SentenceQuizModel getSentenceHandler()
    {
        return sentenceHandler;
    }

    /**
     * Every view field below is final and annotated NonNull. The annotation is not checked at run
     * time, so a null passed to the constructor is stored as is.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textViewTwo;

    /**
     * A Barrier is a ConstraintLayout helper that positions other views and draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Button button2;

    /**
     * Typed as a plain View, so only View methods are available without a cast; the same holds for
     * view2, view3 and view4.
     */
    @NonNull
    public final View view;

    @NonNull
    public final Button button3;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final TextView doneCountText;

    @NonNull
    public final TextView repeatCountText;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView todoCountText;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final ImageButton imageButton3;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final Button button4;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * Unlike mainLayout and the other ConstraintLayout fields, this one is a CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final TextView sentenceText;

    @NonNull
    public final CheckBox checkBox2;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final ImageButton imageButton4;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button button6;

    @NonNull
    public final View view4;

    /**
     * Several neighbouring parameters share a type, such as the runs of LinearLayouts, Buttons and
     * Views. A misordered argument therefore still compiles and puts a view in the wrong field.
     */
    protected SentenceCollectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ConstraintLayout mainLayout, CheckBox checkBox, Button button, TextView textView,
                                            LinearLayout linearLayout, TextView textViewTwo, Barrier barrier,
                                            LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
                                            TextView textView3, CardView cardView, Button button2, View view, Button button3,
                                            FlexboxLayout flexboxLayout, LinearLayout linearLayout5, TextView doneCountText,
                                            TextView repeatCountText, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
                                            TextView todoCountText, ImageButton imageButton, ImageButton imageButton2,
                                            LinearLayout linearLayout6, ImageButton imageButton3, ConstraintLayout constraintLayout3,
                                            Button button4, View view2, View view3, CoordinatorLayout rootLayout,
                                            TextView sentenceText, CheckBox checkBox2, TextView statusText, TextInputEditText textInputEditText,
                                            TextInputLayout textInputLayout, LinearLayout linearLayout7, ImageButton imageButton4,
                                            RelativeLayout relativeLayout, LinearLayout linearLayout8, Button button5,
                                            Button button6, View view4) {
        // Java requires the super call first. Each field is then assigned once from its same-named
        // parameter, and none is reassigned afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.checkBox = checkBox;
        this.button = button;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.textViewTwo = textViewTwo;
        this.barrier = barrier;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.textView3 = textView3;
        this.cardView = cardView;
        this.button2 = button2;
        this.view = view;
        this.button3 = button3;
        this.flexboxLayout = flexboxLayout;
        this.linearLayout5 = linearLayout5;
        this.doneCountText = doneCountText;
        this.repeatCountText = repeatCountText;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.todoCountText = todoCountText;
        this.imageButton = imageButton;
        this.imageButton2 = imageButton2;
        this.linearLayout6 = linearLayout6;
        this.imageButton3 = imageButton3;
        this.constraintLayout3 = constraintLayout3;
        this.button4 = button4;
        this.view2 = view2;
        this.view3 = view3;
        this.rootLayout = rootLayout;
        this.sentenceText = sentenceText;
        this.checkBox2 = checkBox2;
        this.statusText = statusText;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
        this.linearLayout7 = linearLayout7;
        this.imageButton4 = imageButton4;
        this.relativeLayout = relativeLayout;
        this.linearLayout8 = linearLayout8;
        this.button5 = button5;
        this.button6 = button6;
        this.view4 = view4;
    }
}
