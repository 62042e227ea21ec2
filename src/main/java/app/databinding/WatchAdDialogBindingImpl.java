/*
 * Binds the watch-ad dialog without variables. The constructor maps seven slots, passes slots 1 to
 * 6 to the parent fields, keeps slot 0 as the constraint root and marks the binding dirty.
 * executeBindings only clears that flag, so no view is changed after inflation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.branetro.learnenglishsentences.R;

public class WatchAdDialogBindingImpl extends WatchAdDialogBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header_image, 1);
    sViewsWithIds.put(R.id.watch_ad_title, 2);
    sViewsWithIds.put(R.id.text_watching_ad, 3);
    sViewsWithIds.put(R.id.dialog_watch_ad_buttons, 4);
    sViewsWithIds.put(R.id.watch_ad_no, 5);
    sViewsWithIds.put(R.id.watch_ad_yes, 6);
  }
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public WatchAdDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root in slot 0 plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public void invalidateAll() {
    synchronized(this) {
        // A single bit, set from the constructor; nothing else in this class sets a flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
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

  private WatchAdDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]
        , (TextView) bindings[2]
        , (AppCompatTextView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
