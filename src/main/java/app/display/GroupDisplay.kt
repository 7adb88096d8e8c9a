package app.display

import app.ui.StringProvider
import com.pribezo.grevocab.R
import com.pribezo.grevocab.persistence.entities.WordsTableRoom

/**
 * How many of the group's words are understood, out of all of them.
 */
fun groupText(words: List<WordsTableRoom>, resProvider: StringProvider) =
    resProvider.getString(R.string.group_progress, words.count { it.understoodCount > 0 }, words.size)

/**
 * The colour resource of the group's text: a group whose words are all understood stands out.
 */
fun groupTextColor(words: List<WordsTableRoom>) =
    if (words.all { it.understoodCount > 0 }) R.color.correctAns else R.color.primaryText
