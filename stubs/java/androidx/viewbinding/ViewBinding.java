// Stand-in for the view-binding interface: a small working replacement, a binding that exposes the
// root view of the layout it was made from.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
