/*
 * Static helpers that set a text field's error, a text view's colour from a colour resource id,
 * and a view's visibility.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

object TextInputLayoutAdapter {

    /**
     * An empty message clears the error.
     */
    @JvmStatic
    fun setError(layout: TextInputLayout, error: String?) {
        layout.error = if (error.isNullOrEmpty()) null else error
    }

    @JvmStatic
    fun setTextColor(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // Hiding uses GONE, so the view also gives up its space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
