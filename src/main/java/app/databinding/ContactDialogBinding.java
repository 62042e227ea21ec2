/*
 * Wraps the inflated dialog_contact tree and exposes its header, message input, cancel and submit
 * buttons and the form and sending layouts as fields. Each id in the static table gets a slot,
 * mapBindings fills a seven-slot array from the view tree, and the private constructor casts each
 * slot to its field. There are no variables, so setVariable rejects every id and there is nothing
 * to execute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branetro.learnenglishsentences.R;

/**
 * Binding for dialog_contact, without variables: the header, the message input, the buttons and the
 * form and sending layouts that ContactDialog swaps.
 */
public class ContactDialogBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices the private constructor reads; swapping two of
        // them would cast views into the wrong fields.
        sViewsWithIds.put(R.id.message_text, 1);
        sViewsWithIds.put(R.id.form_layout, 2);
        sViewsWithIds.put(R.id.body_input, 3);
        sViewsWithIds.put(R.id.dialog_contact_cancel, 4);
        sViewsWithIds.put(R.id.dialog_contact_submit, 5);
        sViewsWithIds.put(R.id.sending_layout, 6);
    }

    public final TextView messageText;

    public final View formLayout;

    public final EditText bodyInput;

    public final Button cancelButton;

    public final Button submitButton;

    public final View sendingLayout;

    public ContactDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, because the largest index in the table is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ContactDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageText = (TextView) bindings[1];
        // formLayout and sendingLayout are typed as plain View, so any layout class in the XML
        // fits them.
        this.formLayout = (View) bindings[2];
        this.bodyInput = (EditText) bindings[3];
        this.cancelButton = (Button) bindings[4];
        this.submitButton = (Button) bindings[5];
        this.sendingLayout = (View) bindings[6];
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
