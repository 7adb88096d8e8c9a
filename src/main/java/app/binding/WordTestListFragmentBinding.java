/*
 * Declares the binding for the word test list layout: a public RecyclerView for the list and a
 * FloatingActionButton for adding a word, both supplied by a subclass constructor, with no view
 * model. The static inflate helpers load the layout through the data-binding framework and cast
 * the result to this type. The three-argument form uses DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pribezo.grevocab.R;

public abstract class WordTestListFragmentBinding extends ViewDataBinding {

    public final FloatingActionButton addWordButton;

    public final RecyclerView groupList;

    protected WordTestListFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                          FloatingActionButton addWordButton,
                                          RecyclerView groupList) {
        super(bindingComponent, root, localFieldCount);
        this.addWordButton = addWordButton;
        this.groupList = groupList;
    }

    public static WordTestListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WordTestListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot,
                                                      Object component) {
        // The cast holds only if the framework maps this layout to a subclass of this type.
        return ((WordTestListFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_word_test_list,
                root,
                attachToRoot,
                component));
    }
}
