// Stand-in for the data-binding inverse listener: a small working replacement, told when a view's
// value was edited so a two-way binding can write it back to its source.
package androidx.databinding;

public interface InverseBindingListener {
  void onChange();
}
