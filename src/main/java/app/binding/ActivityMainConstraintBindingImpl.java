/*
 * Binds the ConstraintLayout variant of the main activity layout, in which a root LinearLayout
 * wraps a ConstraintLayout. It maps the drawer, the left drawer, the navigation view, the fragment
 * host and the ad view into ActivityMainBinding's fields. No variables are declared for this
 * layout, so the dirty flag only tells whether the initial binding pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public class ActivityMainConstraintBindingImpl extends ActivityMainBinding {

  /**
   * Ids found here fill slots 2 to 6. Slots 0 and 1 come from binding tags on the two outer
   * layouts, giving the seven slots requested from mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawerLayout, 2);
    sViewsWithIds.put(R.id.left_drawer, 3);
    sViewsWithIds.put(R.id.nav_view, 4);
    sViewsWithIds.put(R.id.nav_host_fragment, 5);
    sViewsWithIds.put(R.id.adView, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits are set at construction, so the binding reports pending work before its first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainConstraintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityMainConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers must stay in step with sViewsWithIds. For example, slot 6 is the ad view and
    // slot 3 the left drawer. Toolbar is passed as null because this layout has none.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.gms.ads.AdView) bindings[6]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[5]
        , (com.google.android.material.navigation.NavigationView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) null
        );
    // Removes the binding marker tag now that the view has been resolved into a field.
    this.mainLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[1];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and asks for a rebind, so the first executeBindings runs on the next scheduled
    // pass.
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
      // Clearing the flags is the whole pass here; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
