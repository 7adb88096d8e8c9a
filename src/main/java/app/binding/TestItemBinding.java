/*
 * Declares the count, detail and title text views of a test list row, along with the TestItem
 * variable that supplies them. The subclass implements setTestItem and maps the item and its
 * purchased test onto the views. getTestItem returns the last value set, or null.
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

import app.model.TestItem;

public abstract class TestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigned only through setTestItem; the binding does not observe changes inside it.
   */
  protected TestItem testItem;

  protected TestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, TextView detailText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  /**
   * Implementations mark the row dirty and request a rebind. Edits made to the same item later
   * need another call or invalidateAll.
   */
  public abstract void setTestItem(@Nullable TestItem testItem);

  @Nullable
  public TestItem getTestItem() {
    return testItem;
  }

  @NonNull
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates R.layout.inflate_tests; when attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.inflate_tests, root, attachToRoot, bindingComponent);
  }
}
