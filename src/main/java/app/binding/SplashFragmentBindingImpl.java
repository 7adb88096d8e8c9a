/*
 * Binds the splash layout, which has no data expressions. It finds the root ConstraintLayout and
 * two LottieAnimationView children once and hands the children to the base binding. It keeps a
 * single dirty bit only so the framework's rebind cycle can run and finish: invalidateAll sets it
 * and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pribezo.grevocab.R;

public class SplashFragmentBindingImpl extends FragmentSplashBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 belongs to the root, so
     * the ids start at 1.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {

        viewIndexes.put(R.id.logo,1);
        viewIndexes.put(R.id.loader,2);

    }

    // views
    private final ConstraintLayout rootLayout;

    // state
    private long dirtyFlags = -1;

    public SplashFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                null, viewIndexes));
    }

    private SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed; slot 2 is passed ahead of
        // slot 1.
        super(bindingComponent, root, 0,
                (com.airbnb.lottie.LottieAnimationView) bindings[2],
                (com.airbnb.lottie.LottieAnimationView) bindings[1]
        );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then ties the root view to this binding
        // instance.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // The flags start at -1 and are then set to 0x1, so they stay non-zero until the first
        // executeBindings, and hasPendingBindings reports true right after construction.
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
        // No observable is ever registered, so no change can request a rebind.
        return false;
    }

}
