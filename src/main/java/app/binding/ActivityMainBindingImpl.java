/*
 * Concrete binding for the main activity layout. At construction it finds the toolbar, text view,
 * drawer, fragment container, ad view and navigation view once, and hands them to the base class
 * as fields. It has no binding variables or observed fields, so its dirty state is a single bit.
 * invalidateAll sets that bit, executeBindings clears it, and hasPendingBindings reports whether
 * it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBaseBinding  {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slot 0 is the root, so
     * these ids take slots 1 to 6.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(com.pribezo.grevocab.R.id.toolbar, 1);
        viewIndexes.put(com.pribezo.grevocab.R.id.text, 2);
        viewIndexes.put(com.pribezo.grevocab.R.id.drawerLayout, 3);
        viewIndexes.put(com.pribezo.grevocab.R.id.fragmentContainer, 4);
        viewIndexes.put(com.pribezo.grevocab.R.id.adView2, 5);
        viewIndexes.put(com.pribezo.grevocab.R.id.nav_view, 6);
    }
    private final RelativeLayout rootLayout;

    /**
     * The initial -1L keeps hasPendingBindings true until invalidateAll in the constructor narrows
     * the flags to the single bit.
     */
    private long dirtyFlags = -1L;

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and this layout has none.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then tags the root with this binding so the
        // binding can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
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
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }
}
