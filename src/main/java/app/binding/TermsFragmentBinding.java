/*
 * Declares the binding type for the terms layout: two public TextView references, supplied by a
 * subclass constructor, and static inflate helpers. The helpers load that layout through the
 * data-binding framework and cast the result. The three-argument inflate forwards to the
 * four-argument one with DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public abstract class TermsFragmentBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;

    protected TermsFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                   TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);

        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TermsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TermsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot,
                                               Object component) {
        // inflateInternal builds whatever binding implementation the framework has registered for
        // this layout; the cast assumes it is a TermsFragmentBinding.
        return ((TermsFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_terms,
                root,
                attachToRoot,
                component));
    }
}
