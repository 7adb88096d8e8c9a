/*
 * Concrete binding for the word test list layout, which has no data expressions. The constructor
 * gathers the ConstraintLayout root, the list and the add button through mapBindings and passes
 * the two children up. The dirty flag exists only for the framework's rebind cycle: invalidateAll
 * sets it and executeBindings clears it. No observable ever sets it, because onFieldChange always
 * returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pribezo.grevocab.R;

public class WordTestListFragmentBindingImpl extends WordTestListFragmentBinding {

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slot 1 becomes groupList and slot 2 becomes addWordButton; slot 0 is the root.
        viewIndexes.put(R.id.groupListView, 1);
        viewIndexes.put(R.id.addYourOwnWord,2);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public WordTestListFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                null, viewIndexes));
    }

    private WordTestListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, since nothing is observed; the button's slot is passed before the
        // list's slot.
        super(bindingComponent, root, 0,
                (FloatingActionButton) bindings[2],
                (RecyclerView) bindings[1]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // The first pass is scheduled right away, and hasPendingBindings stays true until that
        // pass clears the flag.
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
