/*
 * Wires the bottom sheet's views into BottomSheetBinding's fields after mapping them from the
 * inflated root. No expressions are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public class BottomSheetBindingImpl extends BottomSheetBinding {

  /**
   * Slots 1 to 5 are found by id. Slot 0, the root layout, is found by its binding tag, which is
   * why six slots are requested.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.negativeButton, 3);
    sViewsWithIds.put(R.id.neutralButton, 4);
    sViewsWithIds.put(R.id.positiveButton, 5);
  }

  /**
   * Every bit is set until the first pass clears it.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order differs from the slot order: messageText takes slot 2 while titleText
    // takes slot 1, and the buttons follow in slots 3 to 5.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // The root's marker tag is cleared once it has been mapped into rootLayout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first, empty binding pass so pending state clears.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
