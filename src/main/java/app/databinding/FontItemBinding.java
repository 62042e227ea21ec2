/*
 * Binds a FontItem option to a selectable row. The row shows the name and the sample text with the
 * option's size and typeface, a background drawable picked by the flagOne field, and an icon whose
 * visibility follows the flagTwo field. Each setter stores its value, ORs one dirty bit and
 * requests a rebind: bit 1 marks a change to the flagOne field, bit 2 to flagTwo, and bit 4 to the
 * option. invalidateAll uses bit 8. executeBindings takes and clears the flags, then updates only
 * the views whose mask shares a bit with them.
 */
package app.databinding;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.R;

import adapters.FontItem;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class FontItemBinding extends OptionDialogBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ImageView fontIcon;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll call narrows the
     * flags to bit 8.
     */
    private long dirtyFlags = -1L;

    public FontItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the container at 0, the two texts at 1 and 2, and the icon at 3,
        // matching what the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    @Override
    public void setOption(FontItem option) {
        this.option = option;
        synchronized (this) {
            // Bit 4 feeds mask 12, so a new option redoes only the text views.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setFlagOne(boolean flagOne) {
        this.flagTwo = flagOne;
        synchronized (this) {
            // Bit 2 feeds mask 10, which drives only the icon's visibility from the flagTwo field.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setFlagTwo(boolean flagTwo) {
        this.flagOne = flagTwo;
        synchronized (this) {
            // Bit 1 feeds mask 9, which redraws only the container background from the flagOne
            // field.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in all three masks (9, 10 and 12), so the next pass rewrites every view.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long temp;
        boolean flagOne;
        boolean flagTwo;
        FontItem option;
        synchronized (this) {
            temp = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        flagOne = this.flagOne;
        flagTwo = this.flagTwo;
        option = this.option;
        long dirtyFlags = temp;
        Drawable containerBackground = null;
        String optionName = null;
        String optionSampleText = null;
        Typeface optionTypeface = null;
        int optionTextSize = 0;

        // Mask 9 is bits 1 and 8, so the background is recomputed when the flagOne field changed
        // or everything was invalidated.
        if ((temp & 9L) != 0L) {
            if ((temp & 9L) != 0L) {
                dirtyFlags = temp | (flagOne ? 32L : 16L);
            }

            Context context;
            // Both branches load the drawable through the container's context. True selects
            // selected_font and false selects default_font.
            if (flagOne) {
                context = this.container.getContext();
                containerBackground = AppCompatResources.getDrawable(context, R.drawable.selected_font);
            } else {
                context = this.container.getContext();
                containerBackground = AppCompatResources.getDrawable(context, R.drawable.default_font);
            }
        }

        // Example: after only setOption the flags are 4. Then 4 & 12 is nonzero, so the texts
        // update, while 4 & 9 and 4 & 10 are zero, leaving the background and icon as they were.
        if ((dirtyFlags & 12L) != 0L) {
            // A null option leaves the name, sample text and typeface null and the size 0, and
            // those values are still written below.
            if (option != null) {
                optionTextSize = option.getTextSize();
                optionName = option.getName();
                optionSampleText = option.getSampleText();
                optionTypeface = option.getTypeface();
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.optionOneText, optionName);
            TextViewBindingAdapter.setText(this.optionTwoText, optionSampleText);
            // The size goes through FontItem's static helper rather than straight onto the view.
            FontItem.setTextSize(this.optionTwoText, optionTextSize);
            this.optionTwoText.setTypeface(optionTypeface);
        }

        if ((dirtyFlags & 9L) != 0L) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
        }

        if ((dirtyFlags & 10L) != 0L) {
            // Visibility goes through FontItem's static helper, using the flagTwo field's value.
            FontItem.setVisible(this.fontIcon, flagTwo);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id, so callers must use the typed setters.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // No id table is given, so mapBindings finds the views only through their layout tags.
        sViewsWithIds = null;
    }

    private FontItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views at indices 1 and 2 go to the base class, which owns optionOneText and
        // optionTwoText. Their tags are cleared once super has assigned them.
        super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[2]);
        this.optionOneText.setTag(null);
        this.optionTwoText.setTag(null);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag(null);
        this.fontIcon = (ImageView)bindings[3];
        this.fontIcon.setTag(null);
        this.setRootTag(root);
        // Queues a full pass that fills every view of the row.
        this.invalidateAll();
    }
}
