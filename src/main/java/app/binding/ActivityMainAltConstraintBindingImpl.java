/*
 * Binds the main activity layout variant whose root LinearLayout wraps a ConstraintLayout. It maps
 * the drawer, the left drawer, the navigation view, the fragment host and the ad view into the
 * fields declared by ActivityMainBinding. The layout declares no variables, so the dirty flag only
 * records whether the first binding pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public class ActivityMainAltConstraintBindingImpl extends ActivityMainBinding {

  /**
   * Maps view ids to slots 2 to 6 of the bindings array. Slots 0 and 1 are the two tagged layouts
   * found without an id, which is why mapBindings is asked for seven slots.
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
   * Starts with every bit set, so hasPendingBindings reports true until the first pass has run.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainAltConstraintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityMainAltConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the order of the ActivityMainBinding constructor, not the slot order. This
    // layout has no Toolbar, so the toolbar field is left null in this variant.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.gms.ads.AdView) bindings[6]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[5]
        , (com.google.android.material.navigation.NavigationView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) null
        );
    // Clears the tag that marked this view for binding; the tag has no further use once the view
    // is mapped.
    this.mainLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[1];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the root can be traced back to it.
    setRootTag(root);
    // Sets the single dirty bit and schedules the first pass through executeBindings.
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
      // With nothing to bind, the pass only clears the flags so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
