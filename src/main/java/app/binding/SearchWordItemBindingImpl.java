/*
 * Shows a WordItem's word name and meaning in a search result row, and keeps the row current by
 * observing the item. setSearchWord registers the item as local field 0, stores it, sets dirty bit
 * 0x1 and requests a rebind. A later change notification from the item arrives through
 * onFieldChange and sets the same bit. executeBindings clears the flags, reads the item and sets
 * both texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.display.WordItem;

public class SearchWordItemBindingImpl extends SearchWordItemBinding {

  /**
   * All three views carry binding tags: the root in slot 0, the word in slot 1 and the meaning in
   * slot 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public SearchWordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SearchWordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1 because the WordItem variable is observed. meaningText takes slot
    // 2 and wordText slot 1.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.meaningText.setTag(null);
    this.wordText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSearchWord(@Nullable WordItem SearchWord) {
    // Registering first swaps the listener from any previous item to this one, so notifications
    // from a replaced item no longer reach this binding.
    updateRegistration(0, SearchWord);
    this.searchWord = SearchWord;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // binding id of the searchWord variable
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full refresh; together with 0x1 it makes up the 0x3 mask tested in
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the search word registered in setSearchWord; no other field is
            // registered.
            return onSearchWordChanged((WordItem) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true tells the base class to schedule a rebind. Other field ids return false, so
   * notifications for them are ignored.
   */
  private boolean onSearchWordChanged(WordItem object, int fieldId) {
      switch (fieldId) {
          // field id 0 stands for a change of the whole observed item
          case 0: {
              synchronized(this) {
                      mDirtyFlags |= 0x1L;
              }
              return true;
          }
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the flags under the lock keeps a change that arrives during the pass
      // for the next pass.
      mDirtyFlags = 0;
    }
    // field variables
    final WordItem searchWord = this.searchWord;

    // For example, a change notification alone gives 0x1, and 0x1 & 0x3 = 1, so the row is
    // refreshed.
    long dirtyFlagsOrSkip = dirtyFlags & 0x3L;
    java.lang.String searchWordWordName = null;
    java.lang.String searchWordMeaning = null;

    if (dirtyFlagsOrSkip != 0) {

        // Read searchWord

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item both texts stay null and the views are cleared. A non-null item
                // is expected to return a non-null word, since its name is read directly.
                if (searchWord != null) {
                    // read searchWord.word.name
                    searchWordWordName = searchWord.getWord().getName();
                    // read searchWord.meaning
                    searchWordMeaning = searchWord.getMeaning();
                }
        }
    }
    if ((dirtyFlagsOrSkip & 0x3L) != 0) {

        // Both texts are set on every pass, so a reused row shows only the current item.
        TextViewBindingAdapter.setText(this.meaningText, searchWordMeaning);
        TextViewBindingAdapter.setText(this.wordText, searchWordWordName);
    }
  }
}
