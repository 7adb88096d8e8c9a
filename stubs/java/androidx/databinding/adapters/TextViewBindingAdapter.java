// Stand-in for the data-binding TextViewBindingAdapter: a small working replacement with the text
// adapters the generated bindings call: text into a view, and for two-way binding, the typed text
// back through an InverseBindingListener. The bindings pass no before/on/after callbacks.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {

  /** Leaves an equal text alone, so the cursor of a field being typed in does not move. */
  public static void setText(TextView view, CharSequence text) {
    if (!view.getText().toString().equals(text == null ? "" : text.toString())) {
      view.setText(text);
    }
  }

  public static String getTextString(TextView view) {
    return view.getText().toString();
  }

  public static void setTextWatcher(TextView view, Object before, Object on, Object after,
      final InverseBindingListener textAttrChanged) {
    view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textAttrChanged != null) {
          textAttrChanged.onChange();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }
}
