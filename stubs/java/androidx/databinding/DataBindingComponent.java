// Stand-in for the data-binding component type: a small working replacement. The app declares no
// binding adapters that need a component, so the type carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
