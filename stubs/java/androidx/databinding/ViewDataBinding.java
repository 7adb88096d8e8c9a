// Stand-in for the data-binding ViewDataBinding: a small working replacement, the base of the
// app's generated binding classes. It inflates a layout and hands the root to the app's mapper,
// collects the bound views into slots (mapBindings), watches observables per local field id and
// runs the generated executeBindings() once per change batch on the main looper.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
  private static final String BINDING_TAG = "binding_";

  private final View root;
  private final FieldListener[] listeners;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Runnable rebind = this::runScheduledRebind;
  private boolean rebindPending;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
    this.listeners = new FieldListener[localFieldCount];
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** Inflates the layout and lets the app's mapper build its binding from the layout root. */
  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    boolean attach = attachToParent && parent != null;
    int firstNew = attach ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // Attached, inflate returns the parent: the layout root is the child it added.
    View layoutRoot = attach ? parent.getChildAt(firstNew) : view;
    return DataBindingUtil.bind(inflater.getContext(), (DataBindingComponent) bindingComponent,
        layoutRoot, layoutId);
  }

  /**
   * Walks the view tree from root into numBindings slots: the root goes to slot 0, a view tagged
   * "binding_N" to slot N, a view whose id is a key of viewsWithIds to that key's slot. The first
   * view found for a slot keeps it. Included layouts are not used by the app (always null).
   */
  protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      Object includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    mapViews(root, bindings, viewsWithIds);
    return bindings;
  }

  private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    Object tag = view.getTag();
    if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG)) {
      place(bindings, Integer.parseInt(((String) tag).substring(BINDING_TAG.length())), view);
    }
    if (viewsWithIds != null && view.getId() != View.NO_ID) {
      place(bindings, viewsWithIds.get(view.getId(), -1), view);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapViews(group.getChildAt(i), bindings, viewsWithIds);
      }
    }
  }

  private static void place(Object[] bindings, int index, View view) {
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
  }

  /** Remembers this binding on its root view, whose tag the generated code has just cleared. */
  protected void setRootTag(View view) {
    view.setTag(this);
  }

  /** Schedules one executePendingBindings() on the main looper unless one is already pending. */
  protected void requestRebind() {
    synchronized (this) {
      if (rebindPending) {
        return;
      }
      rebindPending = true;
    }
    mainHandler.post(rebind);
  }

  private void runScheduledRebind() {
    synchronized (this) {
      rebindPending = false;
    }
    executePendingBindings();
  }

  public void executePendingBindings() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Marks everything dirty and requests a rebind. */
  public abstract void invalidateAll();

  protected abstract void executeBindings();

  public abstract boolean hasPendingBindings();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  /**
   * Keeps one change listener for local field localFieldId on observable, moving it off the
   * previous observable (null only removes it). Returns whether the registration changed.
   */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    FieldListener old = listeners[localFieldId];
    Observable current = old == null ? null : old.target;
    if (current == observable) {
      return false;
    }
    if (old != null) {
      current.removeOnPropertyChangedCallback(old);
    }
    listeners[localFieldId] = observable == null ? null : new FieldListener(localFieldId, observable);
    return true;
  }

  protected static int safeUnbox(Integer boxed) {
    return boxed == null ? 0 : boxed;
  }

  private final class FieldListener extends Observable.OnPropertyChangedCallback {
    final int localFieldId;
    final Observable target;

    FieldListener(int localFieldId, Observable target) {
      this.localFieldId = localFieldId;
      this.target = target;
      target.addOnPropertyChangedCallback(this);
    }

    @Override
    public void onPropertyChanged(Observable sender, int fieldId) {
      if (onFieldChange(localFieldId, sender, fieldId)) {
        requestRebind();
      }
    }
  }
}
