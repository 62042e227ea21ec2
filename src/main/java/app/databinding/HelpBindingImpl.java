/*
 * Binds the help screen, which has no variables. The constructor maps four slots, wraps slot 1 in
 * an AppBarBinding when it is present, passes slots 2 and 3 to the parent fields and marks the
 * binding dirty. The first executeBindings pass clears the single flag bit and touches no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.branetro.learnenglishsentences.R;

public class HelpBindingImpl extends HelpBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.activity_help, 2);
    // Slots 0 and 1 have no id entry; the constructor reads them as the coordinator root and the
    // app bar view.
    sViewsWithIds.put(R.id.webview, 3);
  }
  private long mDirtyFlags = -1L;

  private final AppBarBinding mboundView01;

  private final CoordinatorLayout mboundView0;

  public HelpBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public void invalidateAll() {
    synchronized(this) {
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
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private HelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ScrollView) bindings[2]
        , (WebView) bindings[3]
        );
    // bindings[1] can be null, in which case mboundView01 stays null.
    this.mboundView01 = (bindings[1] != null) ? AppBarBinding.bind((View) bindings[1]) : null;
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
