/*
 * Binds a quiz screen layout to two variables, a SentenceQuizModel and a SentenceCollection, and
 * writes their text into five text views. The typed setters and the observable callback set bits
 * in mDirtyFlags under the instance lock and then request a rebind. executeBindings reads and
 * clears those flags in one locked step, then updates only the views whose source bit was set. The
 * constructor maps the inflated tree into a 44-slot array through sViewIndexes and hands the views
 * to the base class. It ends with invalidateAll, so the first pass binds everything.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.models.Sentence;
import com.branetro.learnenglishsentences.data.models.SentenceCollection;
import com.branetro.learnenglishsentences.data.models.SentenceStatus;

import app.sentence.SentenceQuizModel;

public class ActivityMain2BindingImpl extends SentenceCollectionBaseBinding {

    /**
     * Maps each view id found without a binding tag to its slot in the array that mapBindings
     * fills. Slots below 7 are filled from layout tags instead: the root is at 0 and the included
     * app bar is at 6.
     */
    @Nullable
    private static final SparseIntArray sViewIndexes;
    // bit 0: sentence handler, bit 1: sentence collection, bit 2: full rebind
    private long mDirtyFlags;
    /**
     * Binding for the included app bar layout taken from slot 6, or null when that slot was not
     * found in the tree.
     */
    @Nullable
    private final AppBarBinding mIncludedBinding;

    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.activity_main2, 7);
        sViewIndexes.put(R.id.topHalf, 8);
        sViewIndexes.put(R.id.todoHeader, 9);
        sViewIndexes.put(R.id.final_message, 10);
        sViewIndexes.put(R.id.annotation_group, 11);
        sViewIndexes.put(R.id.annotation_word, 12);
        sViewIndexes.put(R.id.annotation, 13);
        sViewIndexes.put(R.id.quiz_sentence_group, 14);
        sViewIndexes.put(R.id.read_sentence, 15);
        sViewIndexes.put(R.id.barrier_end, 16);
        sViewIndexes.put(R.id.add_favourite, 17);
        sViewIndexes.put(R.id.show_hide_sentence, 18);
        sViewIndexes.put(R.id.sentence_delimiter_2, 19);
        sViewIndexes.put(R.id.quiz_sentence_group_practice_typing, 20);
        sViewIndexes.put(R.id.target_sentence_practise_typing_ll, 21);
        sViewIndexes.put(R.id.target_sentence_practise_typing, 22);
        sViewIndexes.put(R.id.target_sentence_typing_end, 23);
        sViewIndexes.put(R.id.target_sentence_typing_end_icon, 24);
        sViewIndexes.put(R.id.read_sentence_typing_layout, 25);
        sViewIndexes.put(R.id.read_sentence_typing, 26);
        sViewIndexes.put(R.id.read_sentence_voice_layout, 27);
        sViewIndexes.put(R.id.read_sentence_voice, 28);
        sViewIndexes.put(R.id.bottomLayout, 29);
        sViewIndexes.put(R.id.bottom, 30);
        sViewIndexes.put(R.id.itemCardView, 31);
        sViewIndexes.put(R.id.quiz_buttons_layout, 32);
        sViewIndexes.put(R.id.quiz_buttons, 33);
        sViewIndexes.put(R.id.translate_word, 34);
        sViewIndexes.put(R.id.final_buttons, 35);
        sViewIndexes.put(R.id.typing_type_border, 36);
        sViewIndexes.put(R.id.practise_typing, 37);
        sViewIndexes.put(R.id.repeat_type_border, 38);
        sViewIndexes.put(R.id.repeat_later, 39);
        sViewIndexes.put(R.id.mark_as_done_border, 40);
        sViewIndexes.put(R.id.mark_as_done, 41);
        sViewIndexes.put(R.id.translate, 42);
        sViewIndexes.put(R.id.annotate_words, 43);
    }

    public ActivityMain2BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 44 entries, one for each index used by
        // sViewIndexes and the tagged views. The private constructor then casts each entry to its
        // view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, null, sViewIndexes));
    }

    private ActivityMain2BindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0, which setSentenceHandler registers
        // the handler in. The arguments must follow the base constructor's parameter order
        // exactly, because each cast checks only the type, not which view is passed.
        super(bindingComponent, root, 1,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (android.widget.CheckBox) bindings[17],
                (android.widget.Button) bindings[43],
                (android.widget.TextView) bindings[13],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.TextView) bindings[12],
                (androidx.constraintlayout.widget.Barrier) bindings[16],
                (android.widget.LinearLayout) bindings[30],
                (android.widget.LinearLayout) bindings[29],
                (android.widget.LinearLayout) bindings[35],
                (android.widget.TextView) bindings[10],
                (androidx.cardview.widget.CardView) bindings[31],
                (android.widget.Button) bindings[41],
                (android.view.View) bindings[40],
                (android.widget.Button) bindings[37],
                (com.google.android.flexbox.FlexboxLayout) bindings[33],
                (android.widget.LinearLayout) bindings[32],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[20],
                (android.widget.TextView) bindings[1],
                (android.widget.ImageButton) bindings[15],
                (android.widget.ImageButton) bindings[26],
                (android.widget.LinearLayout) bindings[25],
                (android.widget.ImageButton) bindings[28],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[27],
                (android.widget.Button) bindings[39],
                (android.view.View) bindings[38],
                (android.view.View) bindings[19],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (android.widget.TextView) bindings[4],
                (android.widget.CheckBox) bindings[18],
                (android.widget.TextView) bindings[5],
                (com.google.android.material.textfield.TextInputEditText) bindings[22],
                (com.google.android.material.textfield.TextInputLayout) bindings[21],
                (android.widget.LinearLayout) bindings[23],
                (android.widget.ImageButton) bindings[24],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.Button) bindings[42],
                (android.widget.Button) bindings[34],
                (android.view.View) bindings[36]
        );
        // invalidateAll below overwrites this value. -1 only keeps the flags nonzero until then.
        this.mDirtyFlags = -1L;
        // The bound views get their tag reset to null once mapped. setRootTag then stores this
        // binding on the root view so it can be found from that view.
        this.doneCountText.setTag(null);
        this.repeatCountText.setTag(null);
        this.todoCountText.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.sentenceText.setTag(null);
        this.mIncludedBinding = bindings[6] != null ? AppBarBinding.bind((View) bindings[6]) : null;
        setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules executeBindings,
        // which reads those fields.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange when the registered handler reports a change. Field id 0 sets
     * bit 0 so the handler's views are rebound; any other id returns false and leaves the flags
     * unchanged.
     */
    private boolean onChangeViewModel(SentenceQuizModel sentenceHandler, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized ((Object) this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setSentenceCollection(@Nullable SentenceCollection sentenceCollection) {
        // The collection is not registered as an observable, so changes inside it show only after
        // this setter runs again or invalidateAll runs.
        this.sentenceCollection = sentenceCollection;
        synchronized ((Object) this) {
            this.mDirtyFlags |= 2L;
        }
        // Reports variable id 2 to listeners on this binding, then schedules executeBindings. Bits
        // set by several setter calls before that pass accumulate and are handled together.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSentenceHandler(@Nullable SentenceQuizModel sentenceHandler) {
        // Detaches the listener from any earlier handler in slot 0 and attaches one to the new
        // handler, so its changes arrive through onFieldChange. It runs before the field is
        // assigned.
        updateRegistration(0, sentenceHandler);
        this.sentenceHandler = sentenceHandler;
        synchronized ((Object) this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized ((Object) this) {
            // Assigns rather than ORs. Bit 2 alone is enough, because both masks in
            // executeBindings include it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so no variable can be set by id; only the typed setters change
        // sentenceHandler and sentenceCollection.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ((Object) this) {
            // True while any bit is set, which is from a setter or invalidateAll until the next
            // executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the handler registered by setSentenceHandler, is handled. A true
        // result tells the base class to request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SentenceQuizModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        SpannableStringBuilder sentenceHandlerDisplayText;
        int sentenceHandlerSentenceSentenceStatusDescriptionResId;
        String sentenceCollectionFormatDoneCount;
        String sentenceCollectionFormatRepeatCount;
        // The flags are read and cleared under one lock. A setter that runs during the pass
        // therefore sets its bit again afterwards and causes another pass, instead of its bit
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are copied into locals once, so the whole pass uses the same handler and
        // collection even if a setter replaces them meanwhile.
        SentenceQuizModel sentenceHandler = this.sentenceHandler;
        SentenceCollection sentenceCollection = this.sentenceCollection;
        // 5 selects the handler bit and the full-rebind bit. After invalidateAll the flags are 4,
        // and 4 & 5 = 4, so the sentence views are bound.
        long sentenceHandlerDirty = 5 & dirtyFlags;
        if (sentenceHandlerDirty != 0) {
            if (sentenceHandler != null) {
                sentenceHandlerDisplayText = sentenceHandler.buildDisplayText();
            } else {
                sentenceHandlerDisplayText = null;
            }
            Sentence sentenceHandlerSentence = sentenceHandler != null ? sentenceHandler.getSentence() : null;
            SentenceStatus sentenceHandlerSentenceSentenceStatus = sentenceHandlerSentence != null ? sentenceHandlerSentence.getSentenceStatus() : null;
            // If the handler, its sentence or the sentence's status is null, the resource id stays
            // 0 and the status view is cleared below.
            if (sentenceHandlerSentenceSentenceStatus != null) {
                sentenceHandlerSentenceSentenceStatusDescriptionResId = sentenceHandlerSentenceSentenceStatus.getDescriptionResId();
            } else {
                sentenceHandlerSentenceSentenceStatusDescriptionResId = 0;
            }
        } else {
            sentenceHandlerDisplayText = null;
            sentenceHandlerSentenceSentenceStatusDescriptionResId = 0;
        }
        // 6 selects the collection bit and the full-rebind bit. After setSentenceCollection alone
        // the flags are 2, so 2 & 5 = 0 and 2 & 6 = 2, and only the three count views are updated.
        long sentenceCollectionDirty = 6 & dirtyFlags;
        String todoLabel = null;
        String repeatLabel = null;
        String doneLabel = null;
        if (sentenceCollectionDirty != 0) {
            if (sentenceCollection != null) {
                todoLabel = sentenceCollection.formatTodoCount();
                sentenceCollectionFormatDoneCount = sentenceCollection.formatDoneCount();
                sentenceCollectionFormatRepeatCount = sentenceCollection.formatRepeatCount();
            } else {
                sentenceCollectionFormatDoneCount = null;
                sentenceCollectionFormatRepeatCount = null;
            }
            todoLabel = todoLabel + " ";
            doneLabel = sentenceCollectionFormatDoneCount + " ";
            repeatLabel = sentenceCollectionFormatRepeatCount + " ";
        }
        // The three counts are written together, after all three labels are built.
        if (sentenceCollectionDirty != 0) {
            TextViewBindingAdapter.setText(this.doneCountText, doneLabel);
            TextViewBindingAdapter.setText(this.repeatCountText, repeatLabel);
            TextViewBindingAdapter.setText(this.todoCountText, todoLabel);
        }
        if (sentenceHandlerDirty != 0) {
            // An id of 0 means no status, so null is passed instead of looking up resource 0,
            // which getText would reject with a not-found exception.
            TextViewBindingAdapter.setText(this.statusText, sentenceHandlerSentenceSentenceStatusDescriptionResId != 0 ? getRoot().getResources().getText(sentenceHandlerSentenceSentenceStatusDescriptionResId) : null);
            TextViewBindingAdapter.setText(this.sentenceText, sentenceHandlerDisplayText);
        }
    }
}
