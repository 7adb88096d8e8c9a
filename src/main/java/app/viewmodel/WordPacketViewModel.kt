/*
 * Keeps one group's words and a cursor into them, publishing the current card and progress through
 * ObservableFields for data binding. initialize must run before refresh, which starts at the first
 * word; nextWord and saveComment change the current word in place, write it back in a coroutine,
 * then advance.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.DbUtility
import app.display.WordItem
import app.display.WordItemMapper
import app.ui.StringProvider
import com.pribezo.grevocab.adapters.display.GroupTableDisplay
import com.pribezo.grevocab.persistence.entities.WordsTableRoom
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Studies one group's words card by card: a known word counts as understood, an unknown one can
 * get a comment; either way the next word follows, after the last the first again.
 */
class WordPacketViewModel(
    private val dbUtility: DbUtility,
    private val resProvider: StringProvider
) : ViewModel(), KoinComponent {

    private var words: List<WordsTableRoom> = emptyList()
    private var index = 0

    var title = ""
        private set

    val currentWord = ObservableField<WordItem>()
    val totalCount = ObservableField(0)
    val correctCount = ObservableField(0)
    val progressValue = ObservableField(0)

    fun initialize(groupTableDisplay: GroupTableDisplay) {
        words = groupTableDisplay.list
        title = groupTableDisplay.group.name
    }

    fun refresh() {
        index = 0
        showCurrent()
    }

    fun nextWord() {
        // The entity changes in place, so the progress counts see the new value before the
        // database write completes.
        currentWord.get()?.word?.let {
            it.understoodCount++
            store(it)
        }
        showNext()
    }

    fun saveComment(text: String?) {
        currentWord.get()?.word?.let {
            it.comment = text
            store(it)
        }
        showNext()
    }

    fun toggleStarred() {
        currentWord.get()?.let {
            it.isStarred = !it.isStarred
            store(it.word)
        }
    }

    private fun store(word: WordsTableRoom) {
        // Each write is its own coroutine in viewModelScope and is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch { dbUtility.updateWord(word) }
    }

    private fun showNext() {
        // Wraps past the end: with 3 words, index 2 goes to 0; with no words it stays 0 and no
        // card is shown.
        index = if (index + 1 < words.size) index + 1 else 0
        showCurrent()
    }

    private fun showCurrent() {
        val correct = words.count { it.understoodCount > 0 }
        currentWord.set(words.getOrNull(index)?.let { WordItemMapper.fromRoom(it, resProvider) })
        totalCount.set(words.size)
        correctCount.set(correct)
        // Whole percent: 2 of 3 understood gives 200 / 3 = 66.
        progressValue.set(if (words.isEmpty()) 0 else correct * 100 / words.size)
    }
}
