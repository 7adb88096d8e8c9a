/*
 * A base RecyclerView adapter that fills the platform's two-line item from a subclass's
 * lines(position) and passes row clicks to an optional listener, with subclasses for groups and
 * purchased tests.
 */
package com.pribezo.grevocab.e0

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribezo.grevocab.api.pojos.Group
import com.pribezo.grevocab.api.pojos.PurchasedTests

interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}

/**
 * Rows of two lines in the platform's two-line list item.
 */
abstract class TwoLineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * First goes to text1, second to text2; a null shows an empty line.
     */
    abstract fun lines(position: Int): Pair<String?, String?>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (first, second) = lines(position)
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = first
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = second
        // Read at click time, so the position follows rows added or removed above; NO_POSITION
        // (-1) once the row is gone.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }
}

class GroupAdapter : TwoLineAdapter() {
    var groupItems = ArrayList<Group>()
        private set

    fun setGroups(groups: ArrayList<Group>) {
        // Only swaps the backing list; rows redraw when the adapter is next notified.
        groupItems = groups
    }

    override fun getItemCount() = groupItems.size

    /**
     * Second line is the group's word count, which DataRepository.toGroup fills from the count
     * column.
     */
    override fun lines(position: Int) = groupItems[position].let { it.name to it.totalWords.toString() }
}

class TestAdapter(private val tests: ArrayList<PurchasedTests>) : TwoLineAdapter() {
    override fun getItemCount() = tests.size

    override fun lines(position: Int) = tests[position].let { it.name to it.description }
}
