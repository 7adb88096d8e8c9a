/*
 * Drives the group list and the word-study screen on the loaded data. The tests cover knowing a
 * word, not knowing it and leaving a comment, starring it with and without the pro flag, and the
 * speech engine's start-up states. Screens are compared as the flat list of visible texts that
 * texts() collects depth-first, so hidden views drop out and the order follows the layout. Stored
 * state is read back from the groups DAO and polled with idleUntil, because writes complete after
 * the click.
 */
package com.pribezo.grevocab

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.FeatureFlagsStore
import app.db.DbUtility
import com.pribezo.grevocab.api.pojos.FeatureFlags
import com.pribezo.grevocab.persistence.entities.WordsTableRoom
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.speech.tts.TextToSpeech
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

class StudyTest : AppTest() {

    private fun list(): RecyclerView {
        val list = currentFragment().requireView().findViewById<RecyclerView>(R.id.groupListView)
        // The tests look up two different groups, so this waits until at least two rows are bound.
        idleUntil { list.childCount > 1 }
        return list
    }

    /**
     * Matches the first bound row with a visible text equal to the name; first throws if no row
     * shows it.
     */
    private fun row(name: String) = list().let { l ->
        (0 until l.childCount).map { l.getChildAt(it) as ViewGroup }.first { texts(it).contains(name) }
    }

    private fun texts(v: View): List<String> = when {
        // A view that is not visible is skipped together with its children, so a hidden meaning is
        // left out of the result.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screen() = texts(currentFragment().requireView())

    private fun find(id: Int) = currentFragment().requireView().findViewById<View>(id)

    private fun stored(name: String): WordsTableRoom = runBlocking {
        // Flattens the words of every group and takes the first with that name, reading the
        // current database state on each call.
        GlobalContext.get().get<DbUtility>().groupsDao.getGroupsWithWords().values.flatten().first { it.name == name }
    }

    private fun openHighFrequency(flags: FeatureFlags? = null) {
        launchToGroups()
        // Flags are stored after the launch because the first-start load replaces them with the
        // fetched ones.
        flags?.let { FeatureFlagsStore.store(it) }
        row("High Frequency Words 1").click()
        assertEquals(R.id.fragmentWordPacket, destination())
    }

    @Test
    fun groupListShowsEachGroupWithItsTextsAndTheAddButtonOpensAddYourWord() {
        launchToGroups()
        // The first group's row shows its name, description and known count in that order. For the
        // second group the name is dropped and only the rest is compared.
        assertEquals(
            listOf("High Frequency Words 1", "Words that turn up most often in the verbal section.", "0 of 4 words known"),
            texts(row("High Frequency Words 1")))
        val common = texts(row("Common Words 1"))
        assertEquals(listOf("Frequent words beyond the core list.", "0 of 4 words known"), common.drop(1))
        // The third child is the count, drawn in the primary text colour while the group is
        // unfinished.
        assertEquals(ContextCompat.getColor(activity, R.color.primaryText),
            (row("Common Words 1").getChildAt(2) as TextView).currentTextColor)
        find(R.id.addYourOwnWord).click()
        assertEquals(R.id.fragmentAddYourWord, destination())
    }

    @Test
    fun lockedGroupShowsThePurchasePromptWhoseCancelClosesAndOkOpensSettings() {
        launchToGroups()
        row("Common Words 1").click()
        assertEquals(activity.getString(R.string.purchasePacksOrTests), sheetText())
        sheet()!!.requireView().findViewById<View>(R.id.negativeButton).click()
        assertEquals(null, sheet())
        assertEquals(R.id.fragmentGroups, destination())
        row("Common Words 1").click()
        sheet()!!.requireView().findViewById<View>(R.id.positiveButton).click()
        assertEquals(null, sheet())
        assertEquals(R.id.fragmentSettings, destination())
    }

    @Test
    fun freeGroupOpensTheStudyScreenWithItsFirstWord() {
        openHighFrequency()
        assertEquals("High Frequency Words 1", activity.supportActionBar?.title.toString())
        assertTrue(screen().containsAll(listOf("0 of 4", "abate")))
        // The meaning stays hidden until the word is marked unknown.
        assertFalse(screen().contains("to become less intense or widespread"))
    }

    @Test
    fun knowCountsTheWordAndMovesOnAfterTheLastToTheFirstAndTheListMarksAFinishedGroup() {
        openHighFrequency()
        find(R.id.i_know_this_word).click()
        assertTrue(screen().containsAll(listOf("1 of 4", "benign")))
        idleUntil { stored("abate").understoodCount == 1 }
        // Three more clicks bring the count to 4 of 4, and the screen wraps back to the first
        // word.
        repeat(3) { find(R.id.i_know_this_word).click() }
        assertTrue(screen().containsAll(listOf("4 of 4", "abate")))
        idleUntil { stored("diatribe").understoodCount == 1 }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val count = row("High Frequency Words 1").getChildAt(2) as TextView
        assertEquals("4 of 4 words known", count.text)
        // Once every word is known, the group's count uses the correct-answer colour.
        assertEquals(ContextCompat.getColor(activity, R.color.correctAns), count.currentTextColor)
    }

    @Test
    fun dontKnowShowsTheMeaningAndProceedStoresTheTypedComment() {
        openHighFrequency()
        find(R.id.i_do_not_know_this_word).click()
        assertTrue(screen().containsAll(listOf("to become less intense or widespread", "The storm began to abate shortly after midnight.")))
        (find(R.id.comment_input) as EditText).setText("calm down")
        find(R.id.proceed).click()
        idleUntil { stored("abate").comment == "calm down" }
        assertTrue(screen().contains("benign"))
        // Proceeding moves to the next word but leaves the understood count at zero.
        assertEquals(0, stored("abate").understoodCount)
    }

    @Test
    fun starWithoutPurchaseOpensSettingsAndLeavesTheWordUnstarredAndBackReleasesTheOldSpeechEngine() {
        openHighFrequency()
        // The engine is captured before leaving, so its shutdown can be checked once the study
        // screen is shown again.
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        find(R.id.starred_image).click()
        assertEquals(R.id.fragmentSettings, destination())
        assertFalse(stored("abate").isStarred)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.fragmentWordPacket, destination())
        assertTrue(shadowOf(engine).isShutdown)
    }

    @Test
    fun starEnabledByTheFlagsTogglesAndStoresTheStarredFlag() {
        // proVersion enables the star, so clicks toggle it instead of opening settings.
        openHighFrequency(FeatureFlags().apply { proVersion = true })
        val star = find(R.id.starred_image)
        star.click()
        assertTrue(star.isSelected)
        idleUntil { stored("abate").isStarred }
        star.click()
        assertFalse(star.isSelected)
        idleUntil { !stored("abate").isStarred }
    }

    @Test
    fun speakingIsEnabledOnlyAfterTheEngineStartsOnAnEnglishLocale() {
        openHighFrequency()
        // The test calls the engine's init listener itself, so each start-up state can be driven
        // in turn on the same screen.
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener
        assertFalse(find(R.id.speak).isEnabled)
        engine.onInit(TextToSpeech.SUCCESS)
        assertTrue(find(R.id.speak).isEnabled)
        // A failed start shows a sheet and disables the speak button again.
        engine.onInit(TextToSpeech.ERROR)
        idle()
        assertEquals(activity.getString(R.string.tts_not_available), sheetText())
        assertFalse(find(R.id.speak).isEnabled)
        val default = Locale.getDefault()
        // The default locale is shared by the whole process, so finally restores it even if an
        // assertion fails.
        try {
            Locale.setDefault(Locale.FRANCE)
            engine.onInit(TextToSpeech.SUCCESS)
            idle()
            assertEquals(activity.getString(R.string.locale_not_english_error), sheetText())
            assertFalse(find(R.id.speak).isEnabled)
        } finally {
            Locale.setDefault(default)
        }
    }
}
