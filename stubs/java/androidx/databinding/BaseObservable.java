// Stand-in for the data-binding BaseObservable: a small working replacement that keeps property
// callbacks and calls them on notifyChange (property id 0) or notifyPropertyChanged(id).
package androidx.databinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseObservable implements Observable {
  // Transient: subclasses such as the API's Word are serialized, their listeners are not.
  private final transient List<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();

  public BaseObservable() {
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    callbacks.remove(callback);
  }

  public void notifyChange() {
    notifyPropertyChanged(0);
  }

  public void notifyPropertyChanged(int fieldId) {
    for (OnPropertyChangedCallback callback : callbacks) {
      callback.onPropertyChanged(this, fieldId);
    }
  }
}
