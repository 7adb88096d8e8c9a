/*
 * Declares the two text views of a search result row and the WordItem variable shown in it. The
 * subclass implements setSearchWord and copies the word's name and meaning into the views.
 * getSearchWord returns whatever was last set, or null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

import app.display.WordItem;

public abstract class SearchWordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView meaningText;

  @NonNull
  public final TextView wordText;

  /**
   * Set only through setSearchWord; the subclass also registers it for change notifications.
   */
  protected WordItem searchWord;

  protected SearchWordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView meaningText, TextView wordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meaningText = meaningText;
    this.wordText = wordText;
  }

  /**
   * Implementations observe the given item, so later notifications from it schedule a rebind
   * without another call.
   */
  public abstract void setSearchWord(@Nullable WordItem searchWord);

  @Nullable
  public WordItem getSearchWord() {
    return searchWord;
  }

  @NonNull
  public static SearchWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates R.layout.inflate_search_words with the given component; the parent argument works
    // the same as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.inflate_search_words, root, attachToRoot, bindingComponent);
  }
}
