/*
 * Binds the annotation layout. The constructor maps the inflated views into slots, passes the
 * fixed views to the parent class and marks everything dirty; executeBindings later turns
 * mAnnotation into a label on the TextView in slot 1. setAnnotation and invalidateAll each set a
 * bit in mDirtyFlags under the instance lock, and executeBindings takes and clears those bits
 * under the same lock before doing the view work outside it. Slot 2, when present, is wrapped in
 * its own AppBarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.branetro.learnenglishsentences.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AnnotationBindingImpl extends AnnotationBinding {

  /**
   * Maps layout view ids to slot indexes in the array that mapBindings fills. Slots 0 to 2 have no
   * entry here; the private constructor reads them as the root, the label and the app bar view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.activity_collections, 3);
    sViewsWithIds.put(R.id.annotation, 4);
    sViewsWithIds.put(R.id.existing_annotations, 5);
    sViewsWithIds.put(R.id.annotations_list, 6);
  }
  /**
   * Starts with every bit set, so hasPendingBindings is true from construction. The constructor
   * then replaces this value through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final AppBarBinding mboundView01;

  private final CoordinatorLayout mboundView0;

  private final TextView mboundView1;

  public AnnotationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 to 2 plus the four ids registered above, which take slots 3 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  @Override
  public void setAnnotation(String Annotation) {
    this.mAnnotation = Annotation;
    synchronized(this) {
      // Bit 0x1 marks the annotation as changed. It is OR'd in so that a pending invalidateAll bit
      // survives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so bit 0x2 alone means a full refresh; the 0x3 mask in
        // executeBindings treats it the same as an annotation change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Because the flags are cleared under the lock, a set call that lands during the view work
      // below sets a fresh bit and gets its own rebind.
      mDirtyFlags = 0;
    }
    String annotation = mAnnotation;
    long annotationDirty = dirtyFlags & 0x3L;
    String annotationLabel;

    // Example: mAnnotation "Notes" gives the label " Notes:", and a null value gives " null:" by
    // Java string concatenation.
    if (annotationDirty != 0) {
        // read " "+annotation
        String spacedAnnotation = " " + annotation;
        // read (" "+annotation)+(":")
        annotationLabel = spacedAnnotation + ":";
    } else {
        annotationLabel = null;
    }
    // The TextView is touched only when bit 0x1 or 0x2 was pending, so a rebind with neither bit
    // leaves its text as it was.
    if (annotationDirty != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, annotationLabel);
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

  private AnnotationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (EditText) bindings[4]
        , (ListView) bindings[6]
        , (LinearLayout) bindings[5]
        );
    // Slot 2 may be empty, so the app bar binding is created only when that view was found.
    this.mboundView01 = (bindings[2] != null) ? AppBarBinding.bind((View) bindings[2]) : null;
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    // Clears the tags that identified the root and label views, now that both are held in fields.
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Runs last so that the first rebind sees every field assigned.
    invalidateAll();
  }
}
