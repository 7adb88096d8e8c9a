/*
 * Concrete binding for the terms layout, which binds no data. The constructor collects the
 * ScrollView root and two TextViews through mapBindings, and the dirty-flag methods exist only so
 * that one initial rebind pass can run and clear. onFieldChange always returns false and no field
 * is registered, so after construction only invalidateAll marks the binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pribezo.grevocab.R;

public class TermsFragmentBindingImpl extends TermsFragmentBinding {

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slot indexes in the mapBindings array; slot 0 holds the root.
        viewIndexes.put(R.id.email, 1);
        viewIndexes.put(R.id.call,2);
    }

    private final ScrollView rootScrollView;

    private long dirtyFlags = -1;

    public TermsFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                null, viewIndexes));
    }

    private TermsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields; firstText receives slot 2, the call id, and secondText receives slot 1,
        // the email id.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[1]
        );

        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);

        // Clearing the root's tag and then calling setRootTag links the root view back to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
