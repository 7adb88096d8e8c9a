/*
 * Loads word lists for a search screen from the database on the view model's coroutine scope, maps
 * them to display items and publishes them through one LiveData. Searching and starred listing
 * both overwrite that same LiveData, so observers see whichever load finished last. resolveTitle
 * picks a heading from the search term and the list it got. updateWord saves a change and then
 * always reloads the starred list, even if the screen was showing search results.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.DbUtility
import app.display.WordItem
import app.display.WordItemMapper
import app.ui.StringProvider
import com.pribezo.grevocab.R
import com.pribezo.grevocab.persistence.entities.WordsTableRoom
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class ActivitySearchViewModel(
    private val dbUtility: DbUtility,
    private val resProvider: StringProvider
) : ViewModel(), KoinComponent
{
    private val words = MutableLiveData<ArrayList<WordItem>>()

    fun fetchSearchedWords(searchTerm: String) {
        viewModelScope.launch {
            val searchWords = dbUtility.searchWords(searchTerm)
            // Setting value directly rather than calling postValue relies on viewModelScope
            // running on the main thread; a new ArrayList replaces the old one instead of being
            // edited in place.
            words.value = ArrayList(searchWords.map { WordItemMapper.fromRoom(it, resProvider) })
        }
    }

    fun fetchStarredWords() {
        viewModelScope.launch {
            val starredWords = dbUtility.getStarredWords()
            words.value = ArrayList(starredWords.map { WordItemMapper.fromRoom(it, resProvider) })
        }
    }

    fun getWords(): MutableLiveData<ArrayList<WordItem>> = words

    // A term equal to the LStarredSearch string marks the starred listing: an empty list with that
    // term gives noMarked, and a non-empty list with any other term gives searchResults.
    fun resolveTitle(word: String, wordArray: List<WordItem>): String {
        return when {
            wordArray.isEmpty() ->
                if (word == resProvider.getString(R.string.LStarredSearch))
                    resProvider.getString(R.string.noMarked)
                else
                    resProvider.getString(R.string.noMatch)

            else ->
                if (word == resProvider.getString(R.string.LStarredSearch))
                    resProvider.getString(R.string.StarredWords)
                else
                    resProvider.getString(R.string.searchResults)
        }
    }

    fun updateWord(selectedWord: WordsTableRoom) {
        viewModelScope.launch {
            dbUtility.updateWord(selectedWord)
            // This runs only after updateWord returns and starts its own coroutine, so the reload
            // sees the saved change.
            fetchStarredWords()
        }
    }
}
