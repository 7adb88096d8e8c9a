/*
 * Abstract binding for the word pop-up. It has text views for the main word, meaning, comment,
 * similar meaning, example sentence and an add button, plus a starred image. It is inflated
 * without a parent, so the caller receives a detached view to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pribezo.grevocab.R;

public abstract class PopWordBinding extends ViewDataBinding {
  public final TextView addTextButton;

  public final TextView comment;

  public final TextView mainWordDetailView;

  public final TextView meaning;

  public final TextView sentenceWordDetail;

  public final TextView similarMeaning;

  public final ImageView starredImage;

  protected PopWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTextButton, TextView comment, TextView mainWordDetailView, TextView meaning,
      TextView sentenceWordDetail, TextView similarMeaning, ImageView starredImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTextButton = addTextButton;
    this.comment = comment;
    this.mainWordDetailView = mainWordDetailView;
    this.meaning = meaning;
    this.sentenceWordDetail = sentenceWordDetail;
    this.similarMeaning = similarMeaning;
    this.starredImage = starredImage;
  }

  public static PopWordBinding inflate(LayoutInflater inflater) {
    // Falls back to the app's default DataBindingComponent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWordBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, no parent layout parameters are applied to the
    // root. The cast holds only while the registered binding extends this class.
    return (PopWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_word, null, false, component);
  }
}
