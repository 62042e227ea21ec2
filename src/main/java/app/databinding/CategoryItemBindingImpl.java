/*
 * Wires a category item row to its views without any bound data. The constructor maps the inflated
 * tree into six slots, hands slots 1 to 5 to the parent fields and keeps slot 0 as the card root.
 * The dirty flag tracks only the initial invalidation, and executeBindings merely clears it, so
 * hasPendingBindings turns false after the first binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mikepenz.iconics.view.IconicsImageView;
import com.mikepenz.materialize.R;

public class CategoryItemBindingImpl extends CategoryItemBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers decide which constructor argument each view fills; for example, slot 5 becomes
    // colourFrame.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(com.branetro.learnenglishsentences.R.id.iconics, 2);
    sViewsWithIds.put(com.branetro.learnenglishsentences.R.id.text_view_title, 3);
    sViewsWithIds.put(com.branetro.learnenglishsentences.R.id.text_view_count, 4);
    sViewsWithIds.put(com.branetro.learnenglishsentences.R.id.frame_colour_bottom, 5);
  }
  private long mDirtyFlags = -1L;

  private final CardView mboundView0;

  public CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the card root in slot 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only clears the pending bit that invalidateAll set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[5]
        , (IconicsImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (CardView) bindings[0];
    // The card root is kept here because the parent class has no field for it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
