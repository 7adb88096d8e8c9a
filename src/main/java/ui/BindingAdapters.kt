package ui

import android.widget.ImageView
import android.widget.TextView

object BindingAdapters {

    /**
     * The star's drawable shows the selected state.
     */
    @JvmStatic
    fun setStarred(view: ImageView, starred: Boolean) {
        view.isSelected = starred
    }

    /**
     * Colours the test's timer text.
     */
    @JvmStatic
    fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)
}
