/*
 * Lists the words for the search query passed in navigation arguments. One LiveData from the view
 * model feeds both the action bar title and the adapter. The query chooses which fetch fills that
 * LiveData: starred words or a text search. Tapping a word opens a dialog whose callback sends the
 * word back to the view model.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.adapters.ClickListener
import app.adapters.WordAdapter
import app.display.WordItem
import com.pribezo.grevocab.persistence.entities.WordsTableRoom
import app.binding.FragmentSearchBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.ActivitySearchViewModel
import app.ui.BaseFragment
import ui.SearchArgs
import app.core.WordRemovedDialog

class FragmentSearch : BaseFragment() {
    private var binding: FragmentSearchBinding? = null
    private val viewModel: ActivitySearchViewModel by viewModel()
    private val args: SearchArgs by navArgs()
    lateinit var adapter: WordAdapter
    private val b get() = binding!!

    private val itemListener = object : ClickListener {
        override fun onItemClick(view: View, position: Int, item: Any) {
            // Casts the item to WordItem and keeps only its first component; the dialog's result
            // is handed to updateWord.
            val (word) = item as WordItem

            WordRemovedDialog(requireContext(), R.style.DialogStyle, word) {
                viewModel.updateWord(it)
            }.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(false)

        binding = FragmentSearchBinding.inflate(inflater, container, false)

        return b.root
    }

    override fun onDestroyView() {
        binding = null
        // Detaches observers bound to this view's lifecycle owner, which loadWords registers,
        // before the view is torn down.
        viewModel.getWords().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        b.recyclerView.setHasFixedSize(true)

        loadWords(args.searchQuery)
    }

    private fun loadWords(search: String) {

        // LiveData delivers only once the view lifecycle is started, after this method returns, so
        // the lateinit adapter assigned below exists by then.
        viewModel.getWords().observe(viewLifecycleOwner) { words ->
            setActionBarTitle(viewModel.resolveTitle(search, words))
            adapter.setWordItems(words)
        }

        adapter = WordAdapter(itemListener)

        b.recyclerView.adapter = adapter

        // Compared with a localized string: a query equal to the LStarredSearch text loads starred
        // words, and any other query, including an empty one, goes to fetchSearchedWords.
        when (search) {
            resources.getString(R.string.LStarredSearch) -> {
                viewModel.fetchStarredWords()
            }

            else -> {
                viewModel.fetchSearchedWords(search)
            }
        }
    }
}
