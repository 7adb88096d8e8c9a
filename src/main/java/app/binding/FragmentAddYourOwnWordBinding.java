/*
 * Abstract binding for the add-your-own-word form: four text inputs, each in its own
 * TextInputLayout, an add button, and a view-model variable that the concrete subclass binds to.
 * The inflate methods build the layout with no parent. They ask the data-binding runtime for the
 * implementation registered for the layout and cast it to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pribezo.grevocab.R;

import app.viewmodel.FragmentAddYourWordViewModel;

public abstract class FragmentAddYourOwnWordBinding extends ViewDataBinding {
  public final Button addWordButton;

  public final EditText wordInput;

  public final TextInputLayout wordLayout;

  public final EditText meaningInput;

  public final TextInputLayout meaningLayout;

  public final EditText similarMeaningInput;

  public final TextInputLayout similarMeaningLayout;

  public final EditText sentenceInput;

  public final TextInputLayout sentenceLayout;

  /**
   * Kept for subclasses; the implementation's setViewModel writes it and schedules a rebind.
   */
  protected FragmentAddYourWordViewModel viewModel;

  protected FragmentAddYourOwnWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addWordButton, EditText wordInput, TextInputLayout wordLayout,
      EditText meaningInput, TextInputLayout meaningLayout, EditText similarMeaningInput,
      TextInputLayout similarMeaningLayout, EditText sentenceInput,
      TextInputLayout sentenceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWordButton = addWordButton;
    this.wordInput = wordInput;
    this.wordLayout = wordLayout;
    this.meaningInput = meaningInput;
    this.meaningLayout = meaningLayout;
    this.similarMeaningInput = similarMeaningInput;
    this.similarMeaningLayout = similarMeaningLayout;
    this.sentenceInput = sentenceInput;
    this.sentenceLayout = sentenceLayout;
  }

  public abstract void setViewModel(FragmentAddYourWordViewModel viewModel);

  public static FragmentAddYourOwnWordBinding inflate(LayoutInflater inflater) {
    // Uses the app's default DataBindingComponent, if one is set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddYourOwnWordBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and attachToRoot false return the root detached, with no parent layout
    // parameters applied, so the caller must place it. The cast holds only while the binding
    // registered for this layout extends this class.
    return (FragmentAddYourOwnWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_your_own_word, null, false, component);
  }
}
