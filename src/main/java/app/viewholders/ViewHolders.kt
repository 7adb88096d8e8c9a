/*
 * Row holders for RecyclerView lists whose whole row is clickable: the base class installs one
 * listener, and each subclass names the binding variable that supplies the clicked item.
 */
package app.viewholders

import app.adapters.BindingViewHolder
import app.adapters.ClickListener
import app.binding.GroupItemBinding
import app.binding.PurchaseItemBinding
import app.binding.SearchWordItemBinding
import app.binding.TestItemBinding

/**
 * A row that reports a click on it, with its position and the item it shows, to the listener.
 */
abstract class ClickableViewHolder(binding: androidx.viewbinding.ViewBinding, clickListener: ClickListener) :
    BindingViewHolder(binding) {

    /**
     * Read at click time; a null item skips the callback.
     */
    abstract val item: Any?

    init {
        // The lambda reads item only on a click, after the subclass's binding property is set,
        // which is why the abstract getter can be used from this constructor.
        itemView.setOnClickListener { view -> item?.let { clickListener.onItemClick(view, bindingAdapterPosition, it) } }
    }
}

class GroupTableViewHolder(val binding: GroupItemBinding, clickListener: ClickListener) :
    ClickableViewHolder(binding, clickListener) {
    override val item get() = binding.display
}

class WordViewHolder(val binding: SearchWordItemBinding, clickListener: ClickListener) :
    ClickableViewHolder(binding, clickListener) {
    override val item get() = binding.searchWord
}

class PurchasedViewHolder(val binding: TestItemBinding, clickListener: ClickListener) :
    ClickableViewHolder(binding, clickListener) {
    override val item get() = binding.testItem
}

class SkuViewHolder(val binding: PurchaseItemBinding, clickListener: ClickListener) :
    ClickableViewHolder(binding, clickListener) {
    override val item get() = binding.skuDetails
}
