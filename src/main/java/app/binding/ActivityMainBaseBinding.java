/*
 * Holds typed references to the main screen's ad view, drawer, navigation view, fragment host, a
 * title TextView and a toolbar. Each reference is assigned once in the constructor by a subclass
 * that supplies the views. Unlike ActivityMainBinding, it has no inflate helpers and no left
 * drawer or main layout fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBaseBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, DrawerLayout drawerLayout, FragmentContainerView navHostFragment,
      NavigationView navView, TextView titleText, Toolbar toolbar) {
    // The base class uses the local field count to size its table of observed variables; a
    // subclass with nothing observable passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.drawerLayout = drawerLayout;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
