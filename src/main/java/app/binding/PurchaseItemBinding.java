/*
 * Declares the views of a purchase list row: name, price, description and detail texts, plus a
 * ConstraintLayout Barrier. It also declares two variables, the billing SkuDetails shown in the
 * row and an AppPreferences from which the subclass reads a stored string per SKU id. Only
 * skuDetails has a getter. The formatter can be set but not read back through the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;
import com.pribezo.grevocab.R;

import app.ui.AppPreferences;

public abstract class PurchaseItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  /**
   * Null until setSkuDetails is called; the subclass then leaves the texts null.
   */
  protected SkuDetails skuDetails;

  /**
   * Used only for a string lookup keyed by the SKU id; a null value means that lookup yields
   * nothing.
   */
  protected AppPreferences formatter;

  protected PurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView nameText, TextView priceText, TextView descriptionText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
  }

  /**
   * Implementations mark the SKU texts dirty and request a rebind.
   */
  public abstract void setSkuDetails(@Nullable SkuDetails skuDetails);

  @Nullable
  public SkuDetails getSkuDetails() {
    return skuDetails;
  }

  public abstract void setFormatter(@Nullable AppPreferences formatter);

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates R.layout.inflate_purchases; the caller decides through attachToRoot whether the row
    // is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.inflate_purchases, root, attachToRoot, bindingComponent);
  }
}
