/*
 * Concrete binding that finds the counseling text and inquire button by id and passes them to the
 * abstract base. It has no variables or observables, so its dirty state is one bit. invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public class FragmentCounselingBindingImpl extends FragmentCounselingBinding  {

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // These slot numbers fix which array entry each view occupies, and the constructor reads
        // the same indices.
        viewIndexes.put(R.id.counselingText, 1);
        viewIndexes.put(R.id.inquire, 2);
    }
    private final ScrollView rootScrollView;

    /**
     * The initial -1L keeps hasPendingBindings true until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentCounselingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }
    private FragmentCounselingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.rootScrollView = (ScrollView) bindings[0];
        // Only the root's tag is cleared, and setRootTag then attaches this binding to the root.
        this.rootScrollView.setTag(null);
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
            this.dirtyFlags = 0;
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
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }
}
