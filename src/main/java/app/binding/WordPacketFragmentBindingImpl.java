/*
 * Shows the view model's current word and its progress counters on the word-packet screen. Five
 * observables are registered: the currentWord field (id 0), the total and correct counts (ids 1
 * and 2), the progress value (id 3), and the WordItem that currentWord currently holds (id 4).
 * Because of id 4, a change inside the item is seen as well as a swap of the item. Each change
 * handler ORs in a dirty bit, and executeBindings snapshots the bits, rereads only the values
 * whose mask matches, then applies the outputs under the same masks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.display.WordItem;
import ui.BindingAdapters;
import app.viewmodel.WordPacketViewModel;

import com.pribezo.grevocab.persistence.entities.WordsTableRoom;

/**
 * Dirty bits: 0x1 currentWord field, 0x2 totalCount, 0x4 correctCount, 0x8 progressValue, 0x10
 * whole WordItem, 0x20 view model, 0x40 WordItem's IS_STARRED property, 0x80 everything.
 */
public class WordPacketFragmentBindingImpl extends WordPacketFragmentBinding {

    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // These ids fill slots 8 to 14; slots 1 to 7 are the bound views, which mapBindings finds
        // by their binding tags and whose tags the constructor then clears.
        viewIndexes.put(com.pribezo.grevocab.R.id.word_view, 8);
        viewIndexes.put(com.pribezo.grevocab.R.id.speak, 9);
        viewIndexes.put(com.pribezo.grevocab.R.id.i_do_not_know_this_word, 10);
        viewIndexes.put(com.pribezo.grevocab.R.id.i_know_this_word, 11);
        viewIndexes.put(com.pribezo.grevocab.R.id.proceed, 12);
        viewIndexes.put(com.pribezo.grevocab.R.id.i_do_not_know_this_word_group, 13);
        viewIndexes.put(com.pribezo.grevocab.R.id.i_know_this_word_group, 14);
    }

    private final ScrollView rootScrollView;

    private long dirtyFlags = -1;

    public WordPacketFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
                null, viewIndexes));
    }

    private WordPacketFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields for registration ids 0 to 4. The slot-to-parameter order is fixed
        // here: wordView is slot 7, wordCard slot 8, progressBar slot 1 and starIcon slot 3.
        super(bindingComponent, root, 5,
                (EditText) bindings[7],
                (ImageView) bindings[10],
                (Group) bindings[13],
                (ImageView) bindings[11],
                (androidx.constraintlayout.widget.Group) bindings[14],
                (TextView) bindings[5],
                (ImageView) bindings[9],
                (ProgressBar) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (ImageView) bindings[12],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (androidx.cardview.widget.CardView) bindings[8]
        );

        this.wordView.setTag(null);

        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);

        this.wordMeaningText.setTag(null);

        this.progressBar.setTag(null);

        this.progressText.setTag(null);

        this.wordExtraText.setTag(null);

        this.starIcon.setTag(null);

        this.wordTypeText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(WordPacketViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // 1 << 5 is 0x20, which every mask includes, so a new model rereads and reregisters
            // everything.
            dirtyFlags |= 1 << 5;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches every mask, including 0xb1, so every output is reapplied.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Snapshots and clears under the lock, so changes made during this pass mark fresh
            // bits for the next one.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        ObservableField<WordItem> currentWord = null;
        WordItem viewModelCurrentWordCurrentWordGet = null;
        WordsTableRoom currentWordWord = null;
        String currentWordType = null;
        String currentWordComment = null;
        String currentWordSentence = null;
        String currentWordMeaning = null;
        boolean currentWordIsStarred = false;
        ObservableField<Integer> viewModelTotalCount = null;
        ObservableField<Integer> viewModelCorrectCount = null;
        Integer viewModelTotalCountGet = null;
        Integer viewModelCorrectCountGet = null;
        String progressTextValue = null;
        ObservableField<Integer> viewModelProgressValue = null;
        int progressBarProgress = 0;
        WordPacketViewModel viewModel = this.viewModel;

        // Mask summary: 0xf1 covers the current word and star, 0xb1 the word texts, 0xa6 both
        // counts and 0xa8 the progress value; each mask includes 0x20 and 0x80.
        if ((dirtyFlagsLocal & 0xffL) != 0) {
            if ((dirtyFlagsLocal & 0xf1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentWord
                    currentWord = viewModel.getCurrentWord();
                }
                updateRegistration(0, currentWord);

                if (currentWord != null) {
                    // read viewModel.currentWord.get()
                    viewModelCurrentWordCurrentWordGet = currentWord.get();
                }
                // Moves the id-4 listener onto whatever item currentWord now holds, or drops it
                // when the item is null, so a star change on a replaced item no longer marks this
                // binding.
                updateRegistration(4, viewModelCurrentWordCurrentWordGet);

                // 0xb1 leaves out 0x40. A change reported under IS_STARRED skips these reads and
                // leaves the four text views alone.
                if ((dirtyFlagsLocal & 0xb1L) != 0) {

                    if (viewModelCurrentWordCurrentWordGet != null) {
                        // read viewModel.currentWord.get().word
                        currentWordWord = viewModelCurrentWordCurrentWordGet.getWord();
                        // read viewModel.currentWord.get().wordType
                        currentWordType = viewModelCurrentWordCurrentWordGet.getWordType();
                    }

                    // When the item is null, all four strings stay null; when only the nested word
                    // is null, the type is still read but the comment, sentence and meaning stay
                    // null.
                    if (currentWordWord != null) {
                        // read viewModel.currentWord.get().word.comment
                        currentWordComment = currentWordWord.getComment();
                        // read viewModel.currentWord.get().word.sentence
                        currentWordSentence = currentWordWord.getSentence();
                        // read viewModel.currentWord.get().word.meaning
                        currentWordMeaning = currentWordWord.getMeaning();
                    }
                }

                // Read under 0xf1, which includes 0x40. Example: toggling the star fires
                // IS_STARRED and sets 0x40; currentWord and the item are reread, the text block is
                // skipped, and only setStarred runs at the end.
                if (viewModelCurrentWordCurrentWordGet != null) {
                    // read viewModel.currentWord.get().isStarred()
                    currentWordIsStarred = viewModelCurrentWordCurrentWordGet.isStarred();
                }
            }
            // Total and correct share one mask, so a change to either one rereads both and
            // reformats the whole progress string.
            if ((dirtyFlagsLocal & 0xa6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.getTotalCount();
                    // read viewModel.correctCount
                    viewModelCorrectCount = viewModel.getCorrectCount();
                }
                updateRegistration(1, viewModelTotalCount);
                updateRegistration(2, viewModelCorrectCount);

                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.get()
                    viewModelTotalCountGet = viewModelTotalCount.get();
                }
                if (viewModelCorrectCount != null) {
                    // read viewModel.correctCount.get()
                    viewModelCorrectCountGet = viewModelCorrectCount.get();
                }

                // The correct count is the first format argument and the total the second, for
                // example 3 and 10 for three right out of ten; a count that is missing, because
                // there is no view model or field, is passed as null.
                progressTextValue = String.format(
                        this.progressText.getResources().getString(com.pribezo.grevocab.R.string.progress_text),
                        viewModelCorrectCountGet, viewModelTotalCountGet);
            }
            if ((dirtyFlagsLocal & 0xa8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressValue
                    viewModelProgressValue = viewModel.getProgressValue();
                }
                updateRegistration(3, viewModelProgressValue);

                // A missing field or value gives progress 0.
                progressBarProgress = ViewDataBinding.safeUnbox(viewModelProgressValue != null ? viewModelProgressValue.get() : null);
            }
        }
        // Null strings reach these views when the item or its word is missing.
        if ((dirtyFlagsLocal & 0xb1L) != 0) {
            TextViewBindingAdapter.setText(this.wordView, currentWordComment);
            TextViewBindingAdapter.setText(this.wordMeaningText, currentWordMeaning);
            TextViewBindingAdapter.setText(this.wordExtraText, currentWordSentence);
            TextViewBindingAdapter.setText(this.wordTypeText, currentWordType);
        }
        if ((dirtyFlagsLocal & 0xa8L) != 0) {
            this.progressBar.setProgress(progressBarProgress);
        }
        if ((dirtyFlagsLocal & 0xa6L) != 0) {
            TextViewBindingAdapter.setText(this.progressText, progressTextValue);
        }
        // The star uses the widest mask, so both a new item and an IS_STARRED change redraw it.
        if ((dirtyFlagsLocal & 0xf1L) != 0) {
            BindingAdapters.setStarred(this.starIcon, currentWordIsStarred);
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
        // The cases follow the registration ids in executeBindings; id 4 is the item itself, not a
        // field.
        switch (localFieldId) {
            case 0 :
                return onCurrentWordChanged((ObservableField<WordItem>) object, fieldId);
            case 1 :
                return onTotalCountChanged((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onCorrectCountChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onProgressValueChanged((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onCurrentWordItemChanged((WordItem) object, fieldId);
        }
        return false;
    }
    private boolean onCurrentWordChanged(ObservableField<WordItem> ViewModelCurrentWord, int fieldId) {
        // field id 0 means that all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTotalCountChanged(ObservableField<Integer> ViewModelTotalCount, int fieldId) {
        // fieldId 0 is what an ObservableField reports when set; any other id is ignored, and no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCorrectCountChanged(ObservableField<Integer> ViewModelCorrectCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressValueChanged(ObservableField<Integer> ViewModelProgressValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x10, which redraws the texts and the star. IS_STARRED sets 0x40, which
     * redraws only the star. Other ids are ignored.
     */
    private boolean onCurrentWordItemChanged(WordItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == WordItem.IS_STARRED) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
