/*
 * Concrete settings binding that locates eleven views by id at construction. It passes them to the
 * base class in the base constructor's parameter order, which differs from the slot order here.
 * With nothing to bind, the single dirty bit only tracks whether a requested rebind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

/**
 * No expressions or observables, so executeBindings only clears the dirty bit set by invalidateAll.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    /**
     * Slots 1 to 11 are the ids in this order; slot 0 is the NestedScrollView root.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.modeText, 1);
        viewIndexes.put(R.id.mode, 2);
        viewIndexes.put(R.id.day, 3);
        viewIndexes.put(R.id.night, 4);
        viewIndexes.put(R.id.api, 5);
        viewIndexes.put(R.id.release, 6);
        viewIndexes.put(R.id.mock, 7);
        viewIndexes.put(R.id.availablePurchases, 8);
        viewIndexes.put(R.id.recyclerView, 9);
        viewIndexes.put(R.id.rateUS, 10);
        viewIndexes.put(R.id.consumeAllPurchases, 11);
    }
    private final androidx.core.widget.NestedScrollView rootScrollView;

    /**
     * The initial -1L keeps hasPendingBindings true until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexes));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots are picked out of order:
        // apiGroup is slot 5 and consumeAllPurchasesButton is slot 11. Changing a slot above means
        // changing the index here as well.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RadioButton) bindings[6]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // After this and setRootTag, the root carries only this binding's tag.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Schedules a first pass of executeBindings, which here only resets the flag.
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
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
}
