/*
 * Exercises the toolbar search, starring a word from its dialog, and the add-your-own-word form,
 * using the data the first start loads. Search results are read from the RecyclerView that is the
 * search fragment's root view. The toolbar title shows when the results have arrived. Stored words
 * are checked through DbUtility from the app's Koin container, with runBlocking used to call its
 * suspend functions from the test thread.
 */
package com.pribezo.grevocab

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.core.AppBottomSheet
import app.db.DbUtility
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

class SearchAndAddWordTest : AppTest() {

    /**
     * A getter, so each use looks up DbUtility in the current launch's Koin container instead of
     * keeping one from an earlier app instance.
     */
    private val db get() = GlobalContext.get().get<DbUtility>()

    private fun title() = activity.supportActionBar?.title.toString()

    /** Submits the text in the toolbar's search view and waits for the result list. */
    private fun search(text: String): RecyclerView {
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.SearchMenu)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(text, true)
        return shownList()
    }

    private fun shownList(): RecyclerView {
        idleUntil { (currentFragment() as? FragmentSearch)?.view != null }
        val list = currentFragment().requireView() as RecyclerView
        // The title keeps the menu's search label until results are handled, so a different title
        // marks the list as filled.
        idleUntil { list.adapter != null && title() != activity.getString(R.string.menu_search) }
        return list
    }

    /**
     * Each row's first child is taken as the word's text.
     */
    private fun RecyclerView.words() = (0 until childCount).map { ((getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }

    @Test
    fun toolbarSearchListsMatchesOrSaysNoMatch() {
        launchToGroups()
        assertEquals(listOf("abate"), search("abate").words())
        assertEquals("Search Results", title())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // A query with no match leaves the adapter empty, and the title reports it.
        assertEquals(0, search("qqqq").adapter!!.itemCount)
        assertEquals("No matching words", title())
    }

    @Test
    fun starInTheWordDialogStoresItAndTheStarredListShowsIt() {
        launchToGroups()
        search("benign").getChildAt(0).click()
        // The word dialog is read through ShadowDialog, not through the fragment manager.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.starred_image).click()
        // The star is stored after the click completes, so the test polls the database until a
        // starred word appears.
        idleUntil { runBlocking { db.getStarredWords() }.isNotEmpty() }
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.fragmentSearch, 0)
        idle()
        idleUntil { title() == "Starred Words" }
        assertEquals(listOf("benign"), shownList().words())
    }

    /**
     * Highest word id before an add, read after the data load; the add test expects the new word
     * to take the next id.
     */
    private var lastId = 0

    private fun addWordForm(): List<TextInputLayout> {
        launchToGroups()
        lastId = runBlocking { db.getLastId() }
        navigate(R.id.fragmentAddYourWord)
        val form = (currentFragment().requireView() as ViewGroup).getChildAt(0) as ViewGroup
        // The form's first four children are the word, meaning, similar meaning and sentence
        // fields, in that order.
        return (0 until 4).map { form.getChildAt(it) as TextInputLayout }
    }

    private fun add() = currentFragment().requireView().findViewById<android.view.View>(R.id.add_your_own_word).click()

    @Test
    fun addWithEmptyFieldsShowsTheFieldErrorsAndStoresNothing() {
        val (word, meaning, _, sentence) = addWordForm()
        add()
        // The third field, similar meaning, raises no error when empty, so it is left out of the
        // check.
        assertEquals(listOf("Please enter the word", "Please enter the meaning", "Please enter a sentence"),
            listOf(word, meaning, sentence).map { it.error.toString() })
        // An unchanged last id shows that nothing was stored.
        assertEquals(lastId, runBlocking { db.getLastId() })
    }

    @Test
    fun aFullWordIsStoredInGroup20WithItsSentence() {
        val fields = addWordForm()
        listOf("zephyr", "a gentle breeze", "breeze", "A zephyr stirred the leaves.")
            .forEachIndexed { i, text -> fields[i].editText!!.setText(text) }
        add()
        // The message can be read only once the sheet's view exists, so the test waits for it.
        idleUntil { activity.supportFragmentManager.fragments.any { it is AppBottomSheet && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.first { it is AppBottomSheet }
        assertEquals("Word added", sheet.text(R.id.message))
        val stored = runBlocking { db.searchWords("zephyr") }.single()
        // The new word takes the id after lastId and is placed in group 20 with the typed texts.
        assertEquals(listOf(lastId + 1, 20, "a gentle breeze", "breeze", "A zephyr stirred the leaves."),
            listOf(stored.id, stored.groupId, stored.meaning, stored.similarMeaning, stored.sentence))
        // A successful add clears all four fields.
        assertEquals(listOf("", "", "", ""), fields.map { it.editText!!.text.toString() })
    }
}
