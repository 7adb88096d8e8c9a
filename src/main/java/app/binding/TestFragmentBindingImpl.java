/*
 * Pushes four observable values of a TestViewModel onto two TextViews: question text and answer
 * colour onto the question view, and timer text and timer colour onto the progress view. Each
 * ObservableField is registered under its own local field id. When a field changes, onFieldChange
 * sets that field's dirty bit, and the framework later calls executeBindings, which snapshots and
 * clears the bits, rereads only the fields whose mask matches and applies only those outputs.
 * After construction, every access to the flags happens under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.BindingAdapters;
import app.viewmodel.TestViewModel;

import com.pribezo.grevocab.R;

/**
 * Dirty bits: 0x1 question, 0x2 progressText, 0x4 timerColor, 0x8 textColor, 0x10 view model, 0x20
 * everything. Each output checks a mask of its own bit plus 0x10 and 0x20.
 */
public class TestFragmentBindingImpl extends TestFragmentBinding {

    /**
     * These ids fill slots 3 to 7; slots 1 and 2, the two bound TextViews, are not listed, so
     * mapBindings finds them by their binding tags.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.submitTest, 3);
        viewIndexes.put(R.id.scrollView, 4);
        viewIndexes.put(R.id.optionsContainer, 5);
        viewIndexes.put(R.id.previousQuestion, 6);
        viewIndexes.put(R.id.nextQuestion, 7);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public TestFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                null, viewIndexes));
    }

    private TestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each registration id 0 to 3 used in executeBindings.
        super(bindingComponent, root, 4,
                (ImageView) bindings[7],
                (LinearLayout) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[1],
                (ScrollView) bindings[4],
                (Button) bindings[3],
                (TextView) bindings[2]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The bound views' layout tags are cleared once the views are captured; only the root
        // keeps a tag, set by setRootTag.
        this.progressText.setTag(null);

        this.questionText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(TestViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // 1 << 4 is 0x10, which every output mask includes, so a new model rereads and
            // reregisters all four fields.
            dirtyFlags |= 1 << 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x20 alone already matches every mask, so any narrower
            // bits still pending add nothing.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Snapshots and clears under the lock, so a change that arrives while the views update
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        ObservableField<String> viewModelQuestion = null;
        String viewModelQuestionGet = null;
        ObservableField<String> viewModelProgressText = null;
        String viewModelProgressTextGet = null;
        ObservableField<Integer> viewModelTimerColor = null;
        int viewModelTimerColorGet = 0;
        ObservableField<Integer> viewModelTextColor = null;
        int viewModelTextColorGet = 0;
        TestViewModel viewModel = this.viewModel;

        // Example: the timer colour field fires, onTimerColorChanged sets 0x4, and only the 0x34
        // branch runs; the other locals keep their defaults, and the same masks below skip their
        // outputs.
        if ((dirtyFlagsLocal & 0x3fL) != 0) {
            if ((dirtyFlagsLocal & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.question
                    viewModelQuestion = viewModel.getQuestionText();
                }
                // Passing null (no view model, or no field) removes any listener left on id 0;
                // passing a different field moves the listener to that field.
                updateRegistration(0, viewModelQuestion);

                if (viewModelQuestion != null) {
                    // read viewModel.question.get()
                    viewModelQuestionGet = viewModelQuestion.get();
                }
            }
            if ((dirtyFlagsLocal & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getTimerText();
                }
                updateRegistration(1, viewModelProgressText);

                if (viewModelProgressText != null) {
                    // read viewModel.progressText.get()
                    viewModelProgressTextGet = viewModelProgressText.get();
                }
            }
            if ((dirtyFlagsLocal & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timerColor
                    viewModelTimerColor = viewModel.getTimerColor();
                }
                updateRegistration(2, viewModelTimerColor);

                // safeUnbox turns a missing timer colour into 0.
                viewModelTimerColorGet = ViewDataBinding.safeUnbox(viewModelTimerColor != null ? viewModelTimerColor.get() : null);
            }
            if ((dirtyFlagsLocal & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getAnswerColor();
                }
                updateRegistration(3, viewModelTextColor);

                // A missing answer colour becomes 0, which as an ARGB colour int is fully
                // transparent.
                viewModelTextColorGet = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.get() : null);
            }
        }
        // Text and timer colour both target progressText. They run in this order whenever both
        // bits are set.
        if ((dirtyFlagsLocal & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.progressText, viewModelProgressTextGet);
        }
        if ((dirtyFlagsLocal & 0x34L) != 0) {
            BindingAdapters.setTextColor(this.progressText, viewModelTimerColorGet);
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.questionText, viewModelQuestionGet);
        }
        if ((dirtyFlagsLocal & 0x38L) != 0) {
            // Applied directly on the view, unlike the timer colour, which goes through
            // BindingAdapters.setTextColor.
            this.questionText.setTextColor(viewModelTextColorGet);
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
        // localFieldId is the registration id from executeBindings, so each case casts to the
        // field type registered under it; ids outside 0 to 3 are ignored.
        switch (localFieldId) {
            case 0 :
                return onQuestionChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onProgressTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onTimerColorChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onTextColorChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onQuestionChanged(ObservableField<String> ViewModelQuestion, int fieldId) {
        // field id 0 means that all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressTextChanged(ObservableField<String> ViewModelProgressText, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports when set, marks the bit; returning
        // true is what makes the framework request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimerColorChanged(ObservableField<Integer> ViewModelTimerColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextColorChanged(ObservableField<Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
