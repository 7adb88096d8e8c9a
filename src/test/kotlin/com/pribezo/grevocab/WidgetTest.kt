/*
 * Robolectric tests of the word home-screen widget and the app's content provider. Before each
 * test, the groups, words and purchased-tests tables are emptied through the provider. The update
 * helper runs the widget's onUpdate for one widget id and reads the four text views that
 * Robolectric's widget shadow rendered. The tests check that updates step through the stored
 * words, that the mix query counts words per group, and how the widget and provider behave with no
 * data or an unknown URI.
 */
package com.pribezo.grevocab

import android.appwidget.AppWidgetManager
import android.widget.TextView
import com.pribezo.grevocab.i0.DataRepository
import com.pribezo.grevocab.persistence.AppDatabase
import com.pribezo.grevocab.persistence.OurContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class WidgetTest : AppTest() {

    private val context get() = RuntimeEnvironment.getApplication()

    /** The provider's database is a process-wide singleton, so rows of an earlier test may still be there. */
    @Before
    fun emptyTheProvider() {
        listOf(OurContentProvider.groupsUri, OurContentProvider.wordsUri, OurContentProvider.purchasedTestsUri)
            .forEach { context.contentResolver.delete(it, null, null) }
    }

    /**
     * Calls onUpdate directly rather than through a broadcast. It returns the word, meaning,
     * similar meaning and sentence, in that order.
     */
    private fun update(manager: AppWidgetManager, id: Int): List<String> {
        WordWidget().onUpdate(context, manager, intArrayOf(id))
        val view = shadowOf(manager).getViewFor(id)
        return listOf(R.id.word, R.id.Meaning, R.id.SimilarMeaning, R.id.Sentance).map { view.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun eachUpdateShowsTheNextStoredWord() {
        launchToGroups()
        // Reads the words straight from the Room database in wId order, to compare with what the
        // widget shows.
        val words = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase
            .query("SELECT wName, wMeaning, wSimilarMeaning, wSentence FROM WordsTableRoom ORDER BY wId").use { c ->
                generateSequence { if (c.moveToNext()) (0..3).map { c.getString(it) } else null }.toList()
            }
        val manager = AppWidgetManager.getInstance(context)
        val id = shadowOf(manager).createWidget(WordWidget::class.java, R.layout.word_widget)
        // The widget's word index is held in memory for the process, so the first word may be any.
        val first = words.indexOf(update(manager, id))
        assertTrue(first >= 0)
        // The next update must show the following word, wrapping around; with 4 words and first =
        // 3 it expects words[0].
        assertEquals(words[(first + 1) % words.size], update(manager, id))
    }

    @Test
    fun mixQueryGivesOneRowPerGroupWithItsWordCount() {
        launchToGroups()
        val rows = context.contentResolver.query(OurContentProvider.mixUri,
            arrayOf("g.id", "g.name", "g.description", "g.isHighFreq", "g.progress", "count (*) as count"),
            "g.id=w.groupId) GROUP BY (g.id ", null, "g.id")!!.use { c ->
            generateSequence { if (c.moveToNext()) DataRepository(context).toGroup(c).run { "$id $name $totalWords" } else null }.toList()
        }
        // Each row is id, name and word count: group 1 is named High Frequency Words 1 and has 4
        // words.
        assertEquals(listOf("1 High Frequency Words 1 4", "2 Common Words 1 4"), rows)
    }

    @Test
    fun withoutWordsTheWidgetKeepsItsLayoutTextAndUnknownUrisFail() {
        val manager = AppWidgetManager.getInstance(context)
        val id = shadowOf(manager).createWidget(WordWidget::class.java, R.layout.word_widget)
        // With the provider emptied and no app launch, only the word view keeps its layout text
        // (the app name).
        assertEquals(listOf(context.getString(R.string.app_name), "", "", ""), update(manager, id))
        // A words URI with an extra path segment matches no provider route, and the query throws
        // IllegalArgumentException.
        val unknown = OurContentProvider.wordsUri.buildUpon().appendPath("1").build()
        assertThrows(IllegalArgumentException::class.java) { context.contentResolver.query(unknown, null, null, null, null) }
    }
}
