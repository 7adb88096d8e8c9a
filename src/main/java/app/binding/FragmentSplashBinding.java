package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pribezo.grevocab.R;

/**
 * Abstract binding for R.layout.fragment_splash; the concrete class comes from inflateInternal.
 * Splash screen views: a primary (the loader) and a secondary (the logo) Lottie animation view,
 * with no binding variables.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  public final LottieAnimationView primaryAnimation;

  public final LottieAnimationView secondaryAnimation;

  protected FragmentSplashBinding(Object bindingComponent, View root, int localFieldCount,
      LottieAnimationView loader, LottieAnimationView logo) {
    super(bindingComponent, root, localFieldCount);
    this.primaryAnimation = loader;
    this.secondaryAnimation = logo;
  }

  /**
   * Uses the default binding component registered with DataBindingUtil, so callers without a
   * custom component use this overload.
   */
  public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only while the binding registered for R.layout.fragment_splash extends
    // this class. The view is attached to root only when root is non-null and attachToRoot is
    // true.
    return (FragmentSplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }
}
