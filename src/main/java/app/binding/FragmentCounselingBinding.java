/*
 * Abstract binding for the counseling screen, exposing its text view and inquire button to
 * callers. Inflation is delegated to the data-binding runtime, which returns the implementation
 * registered for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public abstract class FragmentCounselingBinding extends ViewDataBinding {
  public final TextView counselingText;

  public final Button inquireButton;

  protected FragmentCounselingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counselingText, Button inquireButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counselingText = counselingText;
    this.inquireButton = inquireButton;
  }

  public static FragmentCounselingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCounselingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Even with attachToRoot false, a non-null root still supplies layout parameters. The cast
    // holds only while the registered binding extends this class.
    return (FragmentCounselingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_counseling, root, attachToRoot, component);
  }
}
