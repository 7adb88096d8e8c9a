/*
 * Callback the adapters hand to their view holders to report which row view was clicked, its
 * position and data.
 */
package app.adapters

import android.view.View

interface ClickListener {
    fun onItemClick(view: View, position: Int, data: Any)
}
