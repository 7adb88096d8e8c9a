/*
 * Shows search word rows through data binding. setWordItems refills the held list and redraws,
 * onCreateViewHolder builds WordViewHolder rows with the shared click listener, and
 * onBindViewHolder fills them.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchWordItemBinding
import app.display.WordItem
import app.viewholders.WordViewHolder

class WordAdapter(private val clickListener: ClickListener,
                  private var wordItems: ArrayList<WordItem> = arrayListOf()) : RecyclerView.Adapter<BindingViewHolder>() {

    fun setWordItems(wordItems: ArrayList<WordItem>) {
        // Clearing and refilling keeps one list instance, so the caller's list is copied rather
        // than held.
        this.wordItems.clear()
        this.wordItems.addAll(wordItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return wordItems.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val wordItem = wordItems[position]
        (holder as WordViewHolder).binding.setSearchWord(wordItem)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        val binding: SearchWordItemBinding = SearchWordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WordViewHolder(binding, clickListener)
    }

}
