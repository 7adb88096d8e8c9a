/*
 * Concrete two-way binding between the add-word form and seven String ObservableFields of
 * FragmentAddYourWordViewModel. The word, meaning, example and sentence fields feed the inputs,
 * and wordError, meaningError and sentenceError feed the layouts' error text. Changes come in as
 * dirty bits, set by setViewModel and onFieldChange. The runtime then calls executeBindings, which
 * reads only the fields whose bits are set and pushes them into the views. Edits flow back through
 * four InverseBindingListeners that write typed text into the matching field, which in turn marks
 * that field dirty. Every read or write of dirtyFlags happens under the binding's own monitor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

import app.viewmodel.FragmentAddYourWordViewModel;

public class FragmentAddYourOwnWordBindingImpl extends FragmentAddYourOwnWordBinding  {

    /**
     * Only the two views without binding expressions are found by id. Slots 1 to 7 are filled by
     * mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.similar_meaning_wrapper, 8);
        viewIndexes.put(R.id.add_your_own_word, 9);
    }
    /**
     * The root view from slot 0.
     */
    private final ScrollView rootScrollView;

    // one bit per observed field, 0x80 for the view model, 0x100 for a full rebind
    private long dirtyFlags = -1L;

    public FragmentAddYourOwnWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, seven tagged views, and the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }
    private FragmentAddYourOwnWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, ids 0 to 6, matching the seven
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.rootScrollView = (ScrollView) bindings[0];
        // Clears the tags that mapBindings read from the tagged views. similarMeaningLayout and
        // addWordButton were found by id, so their tags are left alone.
        this.rootScrollView.setTag(null);
        this.wordInput.setTag(null);
        this.wordLayout.setTag(null);
        this.meaningInput.setTag(null);
        this.meaningLayout.setTag(null);
        this.similarMeaningInput.setTag(null);
        this.sentenceInput.setTag(null);
        this.sentenceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough because every mask in executeBindings includes it. A full
            // rebind therefore reads every field and also attaches the text watchers, which no
            // other bit does.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelMeaningError = null;
        java.lang.String viewModelMeaningErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSentence = null;
        java.lang.String viewModelSentenceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMeaning = null;
        java.lang.String viewModelMeaningGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSentenceError = null;
        java.lang.String viewModelSentenceErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelExample = null;
        java.lang.String viewModelExampleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWordError = null;
        java.lang.String viewModelWordErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWord = null;
        java.lang.String viewModelWordGet = null;
        FragmentAddYourWordViewModel viewModel = this.viewModel;

        // 0x1ff covers all nine bits, 0x1 through 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each block runs when its own field changed, the view model was replaced (0x80), or a
            // full rebind is due (0x100). For example, 0x181 = 0x100 | 0x80 | 0x1 for
            // meaningError, local field 0.
            if ((dirtyFlags & 0x181L) != 0) {

                    // With a null view model the field stays null, so null flows through to the
                    // view below.
                    if (viewModel != null) {
                        // read viewModel.meaningError
                        viewModelMeaningError = viewModel.getMeaningError();
                    }
                    // Moves the listener for local id 0 onto the current field and drops it from
                    // any earlier one. Passing null just unregisters it.
                    updateRegistration(0, viewModelMeaningError);


                    if (viewModelMeaningError != null) {
                        // read viewModel.meaningError.get()
                        viewModelMeaningErrorGet = viewModelMeaningError.get();
                    }
            }
            // Same pattern for sentence: local field 1, bit 0x2.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sentence
                        viewModelSentence = viewModel.getSentence();
                    }
                    updateRegistration(1, viewModelSentence);


                    if (viewModelSentence != null) {
                        // read viewModel.sentence.get()
                        viewModelSentenceGet = viewModelSentence.get();
                    }
            }
            // Same pattern for meaning: local field 2, bit 0x4.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.meaning
                        viewModelMeaning = viewModel.getMeaning();
                    }
                    updateRegistration(2, viewModelMeaning);


                    if (viewModelMeaning != null) {
                        // read viewModel.meaning.get()
                        viewModelMeaningGet = viewModelMeaning.get();
                    }
            }
            // Same pattern for sentenceError: local field 3, bit 0x8.
            if ((dirtyFlags & 0x188L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sentenceError
                        viewModelSentenceError = viewModel.getSentenceError();
                    }
                    updateRegistration(3, viewModelSentenceError);


                    if (viewModelSentenceError != null) {
                        // read viewModel.sentenceError.get()
                        viewModelSentenceErrorGet = viewModelSentenceError.get();
                    }
            }
            // Same pattern for example: local field 4, bit 0x10.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.example
                        viewModelExample = viewModel.getExample();
                    }
                    updateRegistration(4, viewModelExample);


                    if (viewModelExample != null) {
                        // read viewModel.example.get()
                        viewModelExampleGet = viewModelExample.get();
                    }
            }
            // Same pattern for wordError: local field 5, bit 0x20.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wordError
                        viewModelWordError = viewModel.getWordError();
                    }
                    updateRegistration(5, viewModelWordError);


                    if (viewModelWordError != null) {
                        // read viewModel.wordError.get()
                        viewModelWordErrorGet = viewModelWordError.get();
                    }
            }
            // Same pattern for word: local field 6, bit 0x40.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.word
                        viewModelWord = viewModel.getWord();
                    }
                    updateRegistration(6, viewModelWord);


                    if (viewModelWord != null) {
                        // read viewModel.word.get()
                        viewModelWordGet = viewModelWord.get();
                    }
            }
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // touched only when that value was just read. For example, if only the word field changed,
        // dirtyFlags is 0x40 and only this setText runs.
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordInput, viewModelWordGet);
        }
        // The watchers read this.viewModel when they fire, not when they are attached. That is why
        // they are attached only on a full rebind and survive a view-model swap.
        if ((dirtyFlags & 0x100L) != 0) {

            // The three nulls leave the before-, on- and after-text-changed callbacks unset; only
            // the inverse-binding listener is installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.wordInput, null, null, null, wordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.meaningInput, null, null, null, meaningWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.similarMeaningInput, null, null, null, similarMeaningWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sentenceInput, null, null, null, sentenceWatcher);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The wordError value becomes the word layout's error through the app's
            // TextInputLayoutAdapter.
            app.adapters.TextInputLayoutAdapter.setError(this.wordLayout, viewModelWordErrorGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meaningInput, viewModelMeaningGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            app.adapters.TextInputLayoutAdapter.setError(this.meaningLayout, viewModelMeaningErrorGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // similarMeaningInput shows the view model's example field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.similarMeaningInput, viewModelExampleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentenceInput, viewModelSentenceGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // sentenceError drives the sentence layout's error, bit 0x8.
            app.adapters.TextInputLayoutAdapter.setError(this.sentenceLayout, viewModelSentenceErrorGet);
        }
    }
    /**
     * Fires on each text change in wordInput and writes the new text into the current view model's
     * word field.
     */
    private androidx.databinding.InverseBindingListener wordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.word: writes the edited text back
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(wordInput);
            // localize variables for thread safety
            // viewModel
            FragmentAddYourWordViewModel viewModel = FragmentAddYourOwnWordBindingImpl.this.viewModel;
            // viewModel.word
            androidx.databinding.ObservableField<java.lang.String> viewModelWord = null;



            // With no view model or no word field, the edit is dropped.
            if (viewModel != null) {


                // read viewModel.word
                viewModelWord = viewModel.getWord();

                if (viewModelWord != null) {
                    // read viewModel.word.set(text)
                    viewModelWord.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes meaningInput's text into the meaning field, which then dirties bit 0x4.
     */
    private androidx.databinding.InverseBindingListener meaningWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.meaning: writes the edited text back
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(meaningInput);
            // localize variables for thread safety
            // viewModel.meaning
            androidx.databinding.ObservableField<java.lang.String> viewModelMeaning = null;
            // viewModel
            FragmentAddYourWordViewModel viewModel = FragmentAddYourOwnWordBindingImpl.this.viewModel;



            if (viewModel != null) {


                // read viewModel.meaning
                viewModelMeaning = viewModel.getMeaning();

                if (viewModelMeaning != null) {
                    // read viewModel.meaning.set(text)
                    viewModelMeaning.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes similarMeaningInput's text into the example field, which then dirties bit 0x10.
     */
    private androidx.databinding.InverseBindingListener similarMeaningWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.example: writes the edited text back
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(similarMeaningInput);
            // localize variables for thread safety
            // viewModel.example
            androidx.databinding.ObservableField<java.lang.String> viewModelExample = null;
            // viewModel
            FragmentAddYourWordViewModel viewModel = FragmentAddYourOwnWordBindingImpl.this.viewModel;



            if (viewModel != null) {


                // read viewModel.example
                viewModelExample = viewModel.getExample();

                if (viewModelExample != null) {
                    // read viewModel.example.set(text)
                    viewModelExample.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes sentenceInput's text into the sentence field, which then dirties bit 0x2.
     */
    private androidx.databinding.InverseBindingListener sentenceWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sentence: writes the edited text back
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sentenceInput);
            // localize variables for thread safety
            // viewModel.sentence
            androidx.databinding.ObservableField<java.lang.String> viewModelSentence = null;
            // viewModel
            FragmentAddYourWordViewModel viewModel = FragmentAddYourOwnWordBindingImpl.this.viewModel;



            if (viewModel != null) {


                // read viewModel.sentence
                viewModelSentence = viewModel.getSentence();

                if (viewModelSentence != null) {
                    // read viewModel.sentence.set(text)
                    viewModelSentence.set(((java.lang.String) (text)));
                }
            }
        }
    };
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any recorded change until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FragmentAddYourWordViewModel _viewModel) {
        // Assigned before the bit is set, so the pass that the bit triggers reads the new model.
        this.viewModel = _viewModel;
        synchronized(this) {
            // 0x80 reruns all seven read blocks. This also moves every listener from the old
            // model's fields to the new model's fields.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 meaningError, 1 sentence, 2
        // meaning, 3 sentenceError, 4 example, 5 wordError, 6 word. Each handler sets the bit that
        // the matching block in executeBindings tests.
        switch (localFieldId) {
            case 0 :
                return onMeaningHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSentenceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onMeaningChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSentenceHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSimilarMeaningChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onWordHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onWordChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is requested.
        return false;
    }
    private boolean onWordChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelWord, int fieldId) {
        // ObservableField.set notifies with fieldId 0, meaning the whole value changed; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            // Returning true tells the base class to request a rebind.
            return true;
        }
        return false;
    }
    private boolean onWordHintChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelWordHint, int fieldId) {
        // Bit 0x20 reruns the wordError read and the word layout's setError.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onMeaningChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelMeaning, int fieldId) {
        // Bit 0x4 reruns the meaning read and meaningInput's setText.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMeaningHintChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelMeaningHint, int fieldId) {
        // Bit 0x1 reruns the meaningError read and the meaning layout's setError.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSimilarMeaningChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSimilarMeaning, int fieldId) {
        // Bit 0x10 reruns the example read and similarMeaningInput's setText.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSentenceChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSentence, int fieldId) {
        // Bit 0x2 reruns the sentence read and sentenceInput's setText.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSentenceHintChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSentenceHint, int fieldId) {
        // Bit 0x8 reruns the sentenceError read and the sentence layout's setError.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
