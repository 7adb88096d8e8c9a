/*
 * Shows group table rows through data binding. setGroupItems swaps in a new list and redraws all
 * rows, and onCreateViewHolder builds GroupTableViewHolder rows that share the click listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupItemBinding
import app.viewholders.GroupTableViewHolder
import com.pribezo.grevocab.adapters.display.GroupTableDisplay

class GroupTableAdapter(private val clickListener: ClickListener) : RecyclerView.Adapter<BindingViewHolder>() {

    private var groupItems: ArrayList<GroupTableDisplay> = arrayListOf()

    fun setGroupItems(groupItems: ArrayList<GroupTableDisplay>) {
        // Holds the caller's list itself, not a copy, so later edits to it appear only after
        // another notify.
        this.groupItems = groupItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = groupItems.size

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GroupTableViewHolder.
        val groupItem = groupItems[position]
        (holder as GroupTableViewHolder).binding.setDisplay(groupItem)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = GroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupTableViewHolder(binding, clickListener)
    }

}
