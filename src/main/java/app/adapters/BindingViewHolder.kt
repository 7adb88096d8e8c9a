/*
 * Base holder for every adapter here: it passes the binding's root view to RecyclerView as the row
 * view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    private val binding = viewBinding
}
