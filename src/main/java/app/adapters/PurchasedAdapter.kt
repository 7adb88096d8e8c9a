/*
 * Shows purchased TestItem rows through data binding. setPurchasedItems refills the held list and
 * redraws everything, and onBindViewHolder then sets each row's item and flushes the binding.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TestItemBinding
import app.model.TestItem
import app.viewholders.PurchasedViewHolder

class PurchasedAdapter(private var purchasedItems: ArrayList<TestItem> = arrayListOf(),
                       private val clickListener: ClickListener) : RecyclerView.Adapter<BindingViewHolder>() {

    fun setPurchasedItems(items: ArrayList<TestItem>) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not reach the rows.
        purchasedItems.clear()
        purchasedItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return purchasedItems.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val purchasedItem = purchasedItems[position]
        (holder as PurchasedViewHolder).binding.setTestItem(purchasedItem)
        // Runs the binding at once so a recycled row does not briefly show the earlier item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: TestItemBinding = TestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchasedViewHolder(binding, clickListener)
    }

}
