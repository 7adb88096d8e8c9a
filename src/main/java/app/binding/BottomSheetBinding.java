/*
 * Declares the views of the bottom sheet layout: a title, a message, and negative, neutral and
 * positive buttons inside a root LinearLayout. The layout is inflated into a binding that exposes
 * them. The fields are set once by the generated subclass. Because the binding has no variables,
 * callers fill the texts and attach click handling on these views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button neutralButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView messageText, Button negativeButton, Button neutralButton,
      Button positiveButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated view is added
    // to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Kept for callers that pass an explicit component; the other overload routes here with the
    // default one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet, root, attachToRoot, bindingComponent);
  }
}
