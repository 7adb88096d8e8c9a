/*
 * Fills a group row's title, subtitle and detail texts, and the title color, from a
 * GroupTableDisplay. setDisplay stores the value, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll instead sets bit 0x2. executeBindings takes and clears the flags under the lock,
 * reads the display and its group, and pushes the values to the views. The display is not
 * registered for observation, so changes inside it appear only after setDisplay or invalidateAll
 * is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pribezo.grevocab.adapters.display.GroupTableDisplay;
import com.pribezo.grevocab.persistence.entities.GroupsTableRoom;

import app.adapters.TextInputLayoutAdapter;

public class GroupItemBindingImpl extends GroupItemBinding {

  /**
   * No id map is needed because all four views carry binding tags: the root is in slot 0 and the
   * texts in slots 1 to 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public GroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private GroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // detailText is slot 2, subtitleText slot 1 and titleText slot 3; the casts must match the tag
    // numbers.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.detailText.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setDisplay(@Nullable GroupTableDisplay Display) {
    this.display = Display;
    synchronized(this) {
      // OR keeps any bit already pending, such as 0x2 from invalidateAll, so no earlier request is
      // lost.
      mDirtyFlags |= 0x1L;
    }
    // binding id of the display variable
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full refresh and is distinct from the display bit, so both fall
      // within the 0x3 mask used in executeBindings.
      mDirtyFlags = 0x2L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags in one locked step means a setter called during the pass
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    final GroupTableDisplay display = this.display;

    // Either bit leads to the same full update. For example, after only setDisplay the flags are
    // 0x1, and 0x1 & 0x3 = 1, which is nonzero.
    long dirtyFlagsOrSkip = dirtyFlags & 0x3L;
    int displayGroupTextColor = 0;
    java.lang.String displayGroupText = null;
    java.lang.String displayGroupGroupName = null;
    GroupsTableRoom displayGroup = null;
    java.lang.String displayGroupGroupDescription = null;

    if (dirtyFlagsOrSkip != 0) {

        // Read display
        if (display != null) {
            // read display.group
            displayGroup = display.getGroup();
            // read display.groupText
            displayGroupText = display.getGroupText();
            // read display.groupTextColor
            displayGroupTextColor = display.getGroupTextColor();
        }

        // The group is read only from a non-null display. With a null display or group, name and
        // description stay null, and the title color stays 0.
        if (displayGroup != null) {
            // read display.group.name
            displayGroupGroupName = displayGroup.getName();
            // read display.group.description
            displayGroupGroupDescription = displayGroup.getDescription();
        }
    }
    if ((dirtyFlagsOrSkip & 0x3L) != 0) {

        // Each pass sets all three texts, including null ones, so a recycled row never keeps text
        // from its previous item.
        TextViewBindingAdapter.setText(this.detailText, displayGroupGroupDescription);
        TextViewBindingAdapter.setText(this.subtitleText, displayGroupGroupName);
        TextViewBindingAdapter.setText(this.titleText, displayGroupText);
        // The color is applied after the title text; with a null display it receives 0.
        TextInputLayoutAdapter.setTextColor(this.titleText, displayGroupTextColor);
    }
  }
}
