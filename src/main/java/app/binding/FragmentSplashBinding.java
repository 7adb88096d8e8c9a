package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pribezo.grevocab.R;

/**
 * Splash screen views: a primary and a secondary Lottie animation view, with no binding variables.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  public final LottieAnimationView primaryAnimation;

  public final LottieAnimationView secondaryAnimation;

  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView primaryAnimation, LottieAnimationView secondaryAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryAnimation = primaryAnimation;
    this.secondaryAnimation = secondaryAnimation;
  }

  public static FragmentSplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The view is attached to root only when root is non-null and attachToRoot is true.
    return (FragmentSplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }
}
