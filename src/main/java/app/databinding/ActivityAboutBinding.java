/*
 * Wraps the inflated activity_about view tree and exposes its app icon and about list as fields.
 * The static table gives each view id a slot, mapBindings fills an array of that size from the
 * tree, and the private constructor casts the slots into fields. The binding has no variables, so
 * every binding hook does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.learnenglishsentences.R;

/**
 * Binding for activity_about, without variables: the app icon and the about list.
 */
public class ActivityAboutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.about_list, 2);
    }

    public final ImageView appIcon;

    public final RecyclerView aboutList;

    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 3 has to exceed the largest slot in sViewsWithIds, which is 2 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields because nothing observable is bound, so no change listeners are
        // registered.
        super(bindingComponent, root, 0);
        this.appIcon = (ImageView) bindings[1];
        this.aboutList = (RecyclerView) bindings[2];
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
