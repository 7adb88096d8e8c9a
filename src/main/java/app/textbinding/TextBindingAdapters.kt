package app.textbinding

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.InverseBindingListener

/**
 * The text adapters the bindings call: text into a view, and for two-way binding, the typed text
 * back through an InverseBindingListener.
 */
object TextBindingAdapters {

    /**
     * Leaves an equal text alone, so the cursor of a field being typed in does not move.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if (view.text.toString() != (text ?: "").toString()) view.text = text
    }

    @JvmStatic
    fun getTextString(view: TextView) = view.text.toString()

    @JvmStatic
    fun setTextWatcher(view: TextView, before: Any?, on: Any?, after: Any?, textAttrChanged: InverseBindingListener?) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textAttrChanged?.onChange()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
