// Stand-in for the data-binding ObservableField: a small working replacement, a value holder that
// notifies its callbacks with property id 0 when set to a different value (reference inequality).
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
  private T value;

  public ObservableField() {
  }

  public ObservableField(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    if (value != this.value) {
      this.value = value;
      notifyChange();
    }
  }
}
