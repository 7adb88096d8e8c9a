/*
 * Shows a TestItem's title, and the count and detail of its purchased test, in a list row.
 * setTestItem stores the item, sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, reads the item and then its purchased
 * test, and sets all three texts. Because the item is not observed, edits made to it afterwards
 * only show after setTestItem or invalidateAll is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.PurchasedTest;
import app.model.TestItem;

public class TestItemBindingImpl extends TestItemBinding {

  /**
   * No id map is needed: the root and the three texts carry binding tags in slots 0 to 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // countText is slot 2, detailText slot 1 and titleText slot 3; the casts must match those tag
    // numbers.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.countText.setTag(null);
    this.detailText.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTestItem(@Nullable TestItem TestItem) {
    this.testItem = TestItem;
    synchronized(this) {
      // OR keeps a pending full-refresh bit instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // binding id of the testItem variable
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is separate from the item bit, and both fall within the 0x3 mask.
      mDirtyFlags = 0x2L;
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
      // Flags are copied and cleared together, so a setter running during the pass sets bits for
      // the next one.
      mDirtyFlags = 0;
    }
    // field variables
    final TestItem testItem = this.testItem;

    // After only setTestItem the flags are 0x1, and 0x1 & 0x3 = 1, so every text is refreshed.
    long dirtyFlagsOrSkip = dirtyFlags & 0x3L;
    java.lang.String testItemTitle = null;
    java.lang.String testItemDetail = null;
    java.lang.String testItemPurchasedTestCount = null;
    PurchasedTest testItemPurchasedTest = null;

    if (dirtyFlagsOrSkip != 0) {

        // Read testItem

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all three values null, so the views are cleared.
                if (testItem != null) {
                    // read testItem.purchasedTest
                    testItemPurchasedTest = testItem.getPurchasedTest();
                    // read testItem.title
                    testItemTitle = testItem.getTitle();
                }

            // The count and detail come only from a non-null purchased test. An item without one
            // still shows its title, with empty count and detail.
            if (testItemPurchasedTest != null) {
                // read testItem.purchasedTest.count
                testItemPurchasedTestCount = testItemPurchasedTest.getCount();
                // read testItem.purchasedTest.detail
                testItemDetail = testItemPurchasedTest.getDetail();
            }
        }
    }
    if ((dirtyFlagsOrSkip & 0x3L) != 0) {

        // All three texts are set on every pass, so a recycled row keeps nothing from its previous
        // item.
        TextViewBindingAdapter.setText(this.countText, testItemPurchasedTestCount);
        TextViewBindingAdapter.setText(this.detailText, testItemDetail);
        TextViewBindingAdapter.setText(this.titleText, testItemTitle);
    }
  }
}
