/*
 * Binds the RelativeLayout variant of the main activity layout, which carries a Toolbar but no
 * main LinearLayout or left drawer. Those two fields of ActivityMainBinding are passed as null, so
 * code that uses them must not assume this variant. The layout has no bound variables, and the
 * dirty flag only tracks the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public class ActivityMainRelativeBindingImpl extends ActivityMainBinding {

  /**
   * The toolbar, drawer, fragment host, ad view and navigation view fill slots 1 to 5 by id. Slot
   * 0 is the tagged root, which accounts for the six slots given to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.drawerLayout, 2);
    sViewsWithIds.put(R.id.nav_host_fragment, 3);
    sViewsWithIds.put(R.id.adView, 4);
    sViewsWithIds.put(R.id.nav_view, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityMainRelativeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityMainRelativeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order differs from the constraint variants. Here the navigation view is slot 5 and
    // the fragment host slot 3, so each cast must match this file's own map.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) null
        , (com.google.android.gms.ads.AdView) bindings[4]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
        , (android.widget.LinearLayout) null
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , (com.google.android.material.navigation.NavigationView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Only the root is tagged for binding in this variant; with mainLayout null, there is no
    // second tag to clear.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty with bit 0x1 and schedules the first pass.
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
