/*
 * Abstract binding for the search screen, whose single exposed view is a RecyclerView. Its inflate
 * overloads pass the search layout to inflateInternal and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pribezo.grevocab.R;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only while the binding registered for this layout extends this class.
    return (FragmentSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }
}
