/*
 * Wraps the inflated dialog_premium tree and exposes its title, content text and positive and
 * negative buttons as fields. mapBindings fills a five-slot array from the ids in the static
 * table, and the private constructor casts slots 1 to 4 into the fields. With no variables, every
 * binding hook does nothing and setVariable accepts no id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.R;

/**
 * Binding for dialog_premium. It holds views only and has no variables.
 */
public class PremiumDialogBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_premium_title, 1);
        sViewsWithIds.put(R.id.dialog_premium_content, 2);
        sViewsWithIds.put(R.id.dialog_premium_button_positive, 3);
        sViewsWithIds.put(R.id.dialog_premium_button_negative, 4);
    }

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    public PremiumDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 goes unused and the ids take slots 1 to 4, so five slots are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PremiumDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.contentText = (TextView) bindings[2];
        this.positiveButton = (Button) bindings[3];
        this.negativeButton = (Button) bindings[4];
        // The root's tag is cleared first, and then setRootTag stores this binding on it so
        // DataBindingUtil.getBinding on the root returns this object.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
