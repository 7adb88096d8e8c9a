/*
 * Abstract binding for the settings screen. It exposes two radio groups, four radio buttons, a
 * mode label, a purchases label, a RecyclerView, and two buttons, rate-us and
 * consume-all-purchases. It declares no binding variables, only view references. Inflation goes
 * through inflateInternal, which returns the implementation registered for the settings layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribezo.grevocab.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  public final RadioGroup apiGroup;

  public final TextView availablePurchasesText;

  public final Button consumeAllPurchasesButton;

  public final RadioButton dayRadio;

  public final RadioButton mockRadio;

  public final RadioGroup modeGroup;

  public final TextView modeText;

  public final RadioButton nightRadio;

  public final Button rateUsButton;

  public final RecyclerView recyclerView;

  public final RadioButton releaseRadio;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup apiGroup, TextView availablePurchasesText, Button consumeAllPurchasesButton,
      RadioButton dayRadio, RadioButton mockRadio, RadioGroup modeGroup, TextView modeText,
      RadioButton nightRadio, Button rateUsButton, RecyclerView recyclerView,
      RadioButton releaseRadio) {
    // The constructor parameters are in alphabetical order by field name, which subclasses must
    // follow when they pass views in.
    super(_bindingComponent, _root, _localFieldCount);
    this.apiGroup = apiGroup;
    this.availablePurchasesText = availablePurchasesText;
    this.consumeAllPurchasesButton = consumeAllPurchasesButton;
    this.dayRadio = dayRadio;
    this.mockRadio = mockRadio;
    this.modeGroup = modeGroup;
    this.modeText = modeText;
    this.nightRadio = nightRadio;
    this.rateUsButton = rateUsButton;
    this.recyclerView = recyclerView;
    this.releaseRadio = releaseRadio;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null; the view then comes back unattached whatever attachToRoot says.
    return (FragmentSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }
}
