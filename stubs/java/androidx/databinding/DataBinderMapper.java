// Stand-in for the data-binding mapper base: a small working replacement. Each generated mapper
// turns an inflated layout root into its binding and names the mappers it depends on.
package androidx.databinding;

import android.view.View;
import java.util.List;

public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

  public abstract List<DataBinderMapper> collectDependencies();
}
