// Stand-in for the data-binding Observable: a small working replacement, an object that reports
// property changes to registered callbacks (property id 0 means "everything changed").
package androidx.databinding;

public interface Observable {
  void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

  void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

  abstract class OnPropertyChangedCallback {
    public abstract void onPropertyChanged(Observable sender, int propertyId);
  }
}
