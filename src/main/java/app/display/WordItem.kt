package app.display

import androidx.databinding.BaseObservable
import app.ui.StringProvider
import com.pribezo.grevocab.persistence.entities.WordsTableRoom

/**
 * A word as the study card and the search list show it. wordType is the card's word line, which
 * "speak" reads aloud.
 */
data class WordItem(val word: WordsTableRoom, val wordType: String, val meaning: String) : BaseObservable() {

    var isStarred: Boolean
        get() = word.isStarred
        set(value) {
            word.isStarred = value
            notifyPropertyChanged(IS_STARRED)
        }

    companion object {
        /** The field id under which the study card's binding redraws the star. */
        const val IS_STARRED = 4
    }
}

object WordItemMapper {
    fun fromRoom(word: WordsTableRoom, resProvider: StringProvider) = WordItem(word, word.name, word.meaning)
}
