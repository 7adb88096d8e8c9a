// Stand-in for the data-binding DataBindingUtil: a small working replacement. It finds the app's
// generated mapper "<package>.DataBinderMapperImpl" by reflection, gathers every mapper reachable
// through collectDependencies(), and asks them in turn to bind an inflated layout root.
package androidx.databinding;

import android.content.Context;
import android.view.View;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {
  private static List<DataBinderMapper> mappers;

  private DataBindingUtil() {
  }

  /** No caller sets a default component, so bindings are made without one. */
  public static DataBindingComponent getDefaultComponent() {
    return null;
  }

  /** Binds an inflated layout root with the first mapper that knows the layout, else null. */
  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(Context context, DataBindingComponent component, View root, int layoutId) {
    for (DataBinderMapper mapper : mappers(context)) {
      ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }

  private static synchronized List<DataBinderMapper> mappers(Context context) {
    if (mappers == null) {
      String name = context.getPackageName() + ".DataBinderMapperImpl";
      DataBinderMapper app;
      try {
        app = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot load the data-binding mapper " + name, e);
      }
      List<DataBinderMapper> all = new ArrayList<>();
      Set<Class<?>> seen = new HashSet<>();
      Deque<DataBinderMapper> todo = new ArrayDeque<>();
      todo.add(app);
      while (!todo.isEmpty()) {
        DataBinderMapper mapper = todo.poll();
        if (seen.add(mapper.getClass())) {
          all.add(mapper);
          todo.addAll(mapper.collectDependencies());
        }
      }
      mappers = all;
    }
    return mappers;
  }
}
