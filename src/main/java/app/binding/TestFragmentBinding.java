/*
 * Declares the binding for the test screen: public references to the question text, progress text,
 * options container, scroll view, submit button and two navigation icons, plus a protected view
 * model that a subclass fills through setViewModel. The static inflate helpers load the test
 * layout through the data-binding framework and cast the result to this type; the three-argument
 * form uses the default component. Callers inflate the binding, then supply a TestViewModel so the
 * subclass can read its observable fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TestViewModel;

import com.pribezo.grevocab.R;

public abstract class TestFragmentBinding extends ViewDataBinding {

    public final ImageView nextQuestionIcon;

    public final LinearLayout optionsContainer;

    public final ImageView previousQuestionIcon;

    public final TextView progressText;

    public final ScrollView scrollView;

    public final Button submitButton;

    public final TextView questionText;

    /**
     * Read by the subclass during executeBindings; it may be null, and then the bound outputs
     * receive null text or colour 0.
     */
    protected TestViewModel viewModel;

    protected TestFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView nextQuestionIcon,
                                  LinearLayout optionsContainer,
                                  ImageView previousQuestionIcon,
                                  TextView progressText,
                                  ScrollView scrollView,
                                  Button submitButton,
                                  TextView questionText) {
        super(bindingComponent, root, localFieldCount);
        this.nextQuestionIcon = nextQuestionIcon;
        this.optionsContainer = optionsContainer;
        this.previousQuestionIcon = previousQuestionIcon;
        this.progressText = progressText;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.questionText = questionText;
    }

    public static TestFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot,
                                              Object component) {
        return ((TestFragmentBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_test,
                root,
                attachToRoot,
                component));
    }

    /**
     * Implementations store the model and schedule a rebind; nothing is read from it until the
     * next binding pass.
     */
    public abstract void setViewModel(TestViewModel viewModel);
}
