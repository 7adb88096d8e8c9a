/*
 * Declares the three text views of a group list row, together with the GroupTableDisplay variable
 * that feeds them. The subclass implements setDisplay and turns a display into texts and a color.
 * getDisplay returns the last value given to setDisplay, or null before the first call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;
import com.pribezo.grevocab.adapters.display.GroupTableDisplay;

public abstract class GroupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Written only through setDisplay; reading it here does not trigger a rebind.
   */
  protected GroupTableDisplay display;

  protected GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value and schedule a rebind. They do not observe changes made inside
   * the display object afterwards.
   */
  public abstract void setDisplay(@Nullable GroupTableDisplay display);

  @Nullable
  public GroupTableDisplay getDisplay() {
    return display;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.inflate_groups with the default component; passing the parent with
    // attachToRoot false is the usual form inside a list adapter.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.inflate_groups, root, attachToRoot, bindingComponent);
  }
}
