/*
 * Declares the views of the main activity layout that each variant binding fills in, and creates a
 * binding by inflating that layout. The fields are final and are set only through the protected
 * constructor. A variant whose layout lacks a view passes null for it; the relative variant does
 * this for mainLayout and leftDrawer, and the constraint variants do it for toolbar. Callers
 * therefore need to know which layout variant is active before they use those three fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.pribezo.grevocab.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, AdView adView, DrawerLayout drawerLayout, LinearLayout leftDrawer,
      FragmentContainerView navHostFragment, NavigationView navView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.adView = adView;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent has been set through DataBindingUtil; it may be
    // null when none was set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false for attachToRoot, so the root comes back detached. The caller
    // must attach it, for example with setContentView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }
}
