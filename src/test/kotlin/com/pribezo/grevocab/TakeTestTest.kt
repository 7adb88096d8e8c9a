/*
 * Robolectric UI tests of taking a purchased practice test: opening it from the tests list,
 * answering and moving between questions, submitting by tap or by the countdown running out, then
 * reviewing the marked answers. Every test starts from openList, which goes through the groups
 * screen to the tests list. The test then waits with shows until the expected question and option
 * count are on screen, because fragment changes and rebinding happen on the main looper. The
 * helpers find the question and timer by child position and read options by tag, so they depend on
 * the layout's view order.
 */
package com.pribezo.grevocab

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class TakeTestTest : AppTest() {

    private fun screen() = currentFragment().requireView()
    private fun options() = screen().findViewById<ViewGroup>(R.id.optionsContainer)
    /**
     * The question text is the first child of the options container's parent; reordering that
     * layout breaks this helper.
     */
    private fun question() = (options().parent as ViewGroup).getChildAt(0) as TextView
    /**
     * The timer is the first child of the fragment's root view.
     */
    private fun timer() = (screen() as ViewGroup).getChildAt(0) as TextView
    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    /** Opens the tests list and returns its list once both rows are laid out. */
    private fun openList(): RecyclerView {
        launchToGroups()
        navigate(R.id.fragmentTests)
        val list = screen().findViewById<RecyclerView>(R.id.groupListView)
        idleUntil { list.childCount == 2 }
        return list
    }

    /** Waits until question [n] shows with [rows] option rows (headers included). */
    private fun shows(n: Int, rows: Int) =
        idleUntil { destination() == R.id.fragmentTest && question().text.startsWith("$n. ") && options().childCount == rows }

    /** Taps the options with these ids (checkboxes are tagged with the id as text, radio buttons with the id). */
    private fun tick(vararg ids: Int) = ids.forEach { (options().findViewWithTag(it.toString()) ?: options().findViewWithTag<View>(it)).click() }

    private fun tap(id: Int) = screen().findViewById<View>(id).click()

    /**
     * A checked CheckBox gives its tag as an int. A RadioGroup always adds its checked id, which
     * is -1 when none is checked, so an unanswered radio question does not give an empty list.
     */
    private fun checked() = (0 until options().childCount).map { options().getChildAt(it) }.flatMap {
        when (it) {
            is CheckBox -> if (it.isChecked) listOf(it.tag.toString().toInt()) else listOf()
            is RadioGroup -> listOf(it.checkedRadioButtonId)
            else -> listOf()
        }
    }

    /**
     * Radio groups are flattened into their buttons. Views whose background is not a ColorDrawable
     * are dropped by the safe cast, so only views painted exactly correctAns count as marked.
     */
    private fun marked() = (0 until options().childCount).map { options().getChildAt(it) }
        .flatMap { if (it is RadioGroup) (0 until it.childCount).map(it::getChildAt) else listOf(it) }
        .filter { (it.background as? ColorDrawable)?.color == color(R.color.correctAns) }.map { it.tag.toString().toInt() }


    @Test
    fun testsListShowsThePurchasedTestsAndATapOpensOneWithItsCountdown() {
        val list = openList()
        val row = list.getChildAt(0) as ViewGroup
        assertEquals(listOf("Practice Test 1", "Sentence equivalence and text completion, 3 questions.", "10"),
            (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() })
        assertEquals("Practice Test 2", ((list.getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString())

        row.click()
        // Question 1 has 7 rows here, headers included.
        shows(1, 7)
        assertEquals("Practice Test 1", activity.supportActionBar?.title.toString())
        // The countdown may already have ticked by the time it is read, so both 10 : 00 and any 09
        // : ss are accepted.
        assertTrue(timer().text.toString(), timer().text.matches(Regex("10 : 00|09 : [0-5]\\d")))
        assertTrue(question().text.contains("Far from being ____"))
        assertEquals(color(R.color.primaryText), question().currentTextColor)
        assertEquals("evasive", (options().getChildAt(1) as CheckBox).text)
    }

    @Test
    fun answersSurviveGoingBackAndSubmitScoresThemThenReviewMarksTheCorrectOptions() {
        openList().getChildAt(0).click()
        shows(1, 7)
        tick(1, 3)
        tap(R.id.nextQuestion)
        shows(2, 4)
        tick(7, 11)
        tap(R.id.previousQuestion)
        shows(1, 7)
        assertEquals(listOf(1, 3), checked())
        tap(R.id.nextQuestion)
        shows(2, 4)
        assertEquals(listOf(7, 11), checked())
        tap(R.id.nextQuestion)
        shows(3, 6)
        tick(13, 18, 19)
        tap(R.id.submitTest)
        shows(1, 7)
        // Submitting returns to question 1. With the answers 1 and 3, then 7 and 11, then 13, 18
        // and 19, two of the three questions score as correct.
        assertEquals(activity.getString(R.string.answered_correctly, 2, 3), sheetText())

        assertEquals(listOf(1, 3), marked())
        assertEquals(color(R.color.correctAns), question().currentTextColor)
        // Options are disabled after submitting, so a review cannot change the answers.
        assertFalse(options().getChildAt(1).isEnabled)
        tap(R.id.nextQuestion)
        shows(2, 4)
        assertEquals(color(R.color.correctAns), question().currentTextColor)
        tap(R.id.nextQuestion)
        shows(3, 6)
        // For question 3 the correct set is 14, 18 and 19, so the ticked 13 makes it wrong and the
        // question text turns wrongAns.
        assertEquals(listOf(14, 18, 19), marked())
        assertEquals(color(R.color.wrongAns), question().currentTextColor)
    }

    @Test
    fun timeRunningOutSubmitsTheAnswersAndTheNextRunStartsBlank() {
        openList().getChildAt(1).click()
        shows(1, 6)
        tick(23, 25)
        // Moves the main looper's clock 15 minutes ahead so the countdown runs out without a tap
        // on submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        // Results are only checked once the bottom sheet fragment exists.
        idleUntil { activity.supportFragmentManager.fragments.any { it is AppBottomSheet } }
        shows(1, 6)
        assertEquals(activity.getString(R.string.answered_correctly, 1, 2), sheetText())
        assertEquals(activity.getString(R.string.test_times_up), timer().text.toString())
        assertEquals(Color.RED, timer().currentTextColor)
        assertEquals(listOf(23, 25), marked())

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { destination() == R.id.fragmentTests }
        // Going back builds a new list, so its rows must be laid out again before one can be
        // tapped.
        idleUntil { screen().findViewById<RecyclerView>(R.id.groupListView).childCount == 2 }
        screen().findViewById<RecyclerView>(R.id.groupListView).getChildAt(1).click()
        shows(1, 6)
        // A second run of the same test starts with no ticked options.
        assertEquals(listOf<Int>(), checked())
    }
}
