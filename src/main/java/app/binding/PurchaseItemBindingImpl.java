/*
 * Shows one purchasable SKU in a list row and switches the price and description views on or off.
 * The switch depends on whether AppPreferences holds a non-empty string under that SKU's id.
 * setFormatter sets dirty bit 0x1, setSkuDetails sets 0x2 and invalidateAll sets 0x4;
 * executeBindings decides from those bits which views to update. Neither variable is observed, so
 * changes inside either object only appear after a setter or invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.billingclient.api.SkuDetails;
import com.pribezo.grevocab.R;

import app.adapters.TextInputLayoutAdapter;
import app.ui.AppPreferences;

public class PurchaseItemBindingImpl extends PurchaseItemBinding {

  /**
   * Only the barrier has an id and goes to slot 5. The root and the four texts carry binding tags
   * in slots 0 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barrier, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PurchaseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PurchaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // nameText is slot 2, priceText 3, descriptionText 4 and detailText 1. The casts must match
    // these tag numbers.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.nameText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.priceText.setTag(null);
    this.descriptionText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    // Sets bit 0x4 so the first pass updates both the texts and the visibility.
    invalidateAll();
  }

  @Override
  public void setFormatter(@Nullable AppPreferences Formatter) {
    this.formatter = Formatter;
    synchronized(this) {
      // Bit 0x1 only affects visibility, because the texts come from skuDetails alone.
      mDirtyFlags |= 0x1L;
    }
    // binding id of the formatter variable
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setSkuDetails(@Nullable SkuDetails SkuDetails) {
    this.skuDetails = SkuDetails;
    synchronized(this) {
      // Bit 0x2 affects both groups of views, since the SKU id also drives the formatter lookup.
      mDirtyFlags |= 0x2L;
    }
    // binding id of the skuDetails variable
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 passes both the 0x6 and the 0x7 masks, so a full refresh updates every view.
      mDirtyFlags = 0x4L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together keeps a setter that runs mid-pass from losing its
      // bit.
      mDirtyFlags = 0;
    }
    // field variables
    final AppPreferences formatter = this.formatter;
    final SkuDetails skuDetails = this.skuDetails;

    // Masks to the three known bits; any set bit means some view needs work.
    long dirtyFlagsOrSkip = dirtyFlags & 0x7L;
    java.lang.String skuDetailsPrice = null;
    java.lang.String skuDetailsTitle = null;
    java.lang.String skuDetailsName = null;
    java.lang.String formatterValue = null;
    boolean formatterOptional0 = false;
    java.lang.String skuDetailsDescription = null;
    boolean formatterOptional1 = false;

    if (dirtyFlagsOrSkip != 0) {

        // Read skuDetails

        if ((dirtyFlags & 0x6L) != 0) {

                // Price, description and title are read only when skuDetails or the full-refresh
                // bit changed. Otherwise they stay null and are not applied below.
                if (skuDetails != null) {
                    skuDetailsPrice = skuDetails.getPrice();
                    skuDetailsDescription = skuDetails.getDescription();
                    skuDetailsTitle = skuDetails.getTitle();
                }
        }

            // The SKU id is read for any dirty bit, not just 0x2, because the lookup below also
            // runs when only the formatter changed.
            if (skuDetails != null) {
                skuDetailsName = skuDetails.getSku();
            }
            if (formatter != null) {
                // A missing key gives the empty default. A null formatter leaves formatterValue
                // null, which counts as length 0 below.
                formatterValue = formatter.getString(skuDetailsName, "");
            }

                // For example, a stored empty string gives length 0, so formatterOptional0 is true
                // and formatterOptional1 is false. Any stored text reverses both.
                int formatterValueLength = formatterValue != null ? formatterValue.length() : 0;
                // true when the formatter gives no text for this SKU
                formatterOptional0 = formatterValueLength == 0;
                formatterOptional1 = formatterValueLength != 0;
    }
    // After only setFormatter the flags are 0x1, and 0x1 & 0x6 = 0, so the texts keep their
    // current values while visibility is still recomputed.
    if ((dirtyFlagsOrSkip & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.nameText, skuDetailsTitle);
        TextViewBindingAdapter.setText(this.priceText, skuDetailsPrice);
            // Unlike the other texts, this one is set directly on the view instead of through
            // TextViewBindingAdapter.
            this.detailText.setText(skuDetailsDescription);
    }
    // Each dirty bit reaches this step, so both views are set on every pass.
    if ((dirtyFlagsOrSkip & 0x7L) != 0) {

        // priceText is passed true exactly when the lookup gave no text, and descriptionText when
        // it gave some. This keeps the two flags opposite.
        TextInputLayoutAdapter.setVisible(this.priceText, formatterOptional0);
        TextInputLayoutAdapter.setVisible(this.descriptionText, formatterOptional1);
    }
  }
}
