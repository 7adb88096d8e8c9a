/*
 * Exercises the navigation drawer and the screens it leads to. Each test first reaches the group
 * list through launchToGroups, then opens the drawer with the toolbar button, picks menu items
 * through the NavigationView's menu, or clicks buttons on the counselling and feedback screens.
 * started() reads the app's started activities one at a time, so each assertion consumes the
 * intent that the click before it produced.
 */
package com.pribezo.grevocab

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

class DrawerTest : AppTest() {

    private fun drawer() = activity.findViewById<DrawerLayout>(R.id.drawerLayout)

    /**
     * The toolbar's navigation button is found by type, not by id. first throws if the toolbar has
     * no ImageButton child.
     */
    private fun toggleButton() = activity.findViewById<Toolbar>(R.id.toolbar).let { bar ->
        (0 until bar.childCount).map(bar::getChildAt).first { it is ImageButton }
    }

    /** Nothing draws under Robolectric, so the test runs the drawer's animation frames itself. */
    private fun settleDrawer() = repeat(10) {
        // Ten rounds of 100 ms advance one second of clock time. computeScroll moves the drawer to
        // the position for the advanced clock, so a toggle finishes opening or closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        drawer().computeScroll()
    }

    private fun select(id: Int) {
        // performIdentifierAction runs the item as if it were tapped, so the app's selection
        // handling runs without the drawer being open. idle then lets the navigation or the
        // started activity settle.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * nextStartedActivity removes the oldest intent not yet read and returns null when none is
     * left. The feedback test relies on that null.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    /** The next started activity is a chooser for an e-mail to the support address with the subject. */
    private fun assertEmailSent(subject: String) {
        // The started intent is a chooser whose EXTRA_INTENT holds the mail intent. The !! fails
        // the test if that extra is absent.
        val mail = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        assertArrayEquals(arrayOf(activity.getString(R.string.mailAddress)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun theToolbarButtonTogglesTheDrawerAndEachItemOpensItsDestination() {
        launchToGroups()
        toggleButton().click()
        settleDrawer()
        // Open is checked with isDrawerOpen, but closed with isDrawerVisible. isDrawerVisible is
        // false only when the drawer is fully off-screen, so a half-closed drawer fails the check.
        assertTrue(drawer().isDrawerOpen(GravityCompat.START))
        toggleButton().click()
        settleDrawer()
        assertFalse(drawer().isDrawerVisible(GravityCompat.START))
        // The list ends on the group list, so the loop also checks returning to the start
        // destination. The search item must also carry the starred-search label as its query
        // argument.
        for (id in listOf(R.id.fragmentTests, R.id.fragmentSearch, R.id.fragmentAddYourWord, R.id.fragmentSettings,
            R.id.fragmentCounseling, R.id.fragmentPrepare, R.id.fragmentFeedbackAndCopyright, R.id.fragmentGroups)) {
            select(id)
            assertEquals(id, destination())
            if (id == R.id.fragmentSearch) assertEquals(activity.getString(R.string.LStarredSearch), currentFragment().arguments?.getString("query"))
        }

        // Share and terms start activities instead of navigating, so their intents are read from
        // started().
        select(R.id.share)
        val share = started()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(activity.getString(R.string.shareText), share.getStringExtra(Intent.EXTRA_TEXT))
        select(R.id.terms)
        assertEquals(Uri.parse(activity.getString(R.string.privcay_policy_url)), started().data)
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun onTabletsTheDrawerStaysClosed() {
        launchToGroups()
        // Under the xlarge qualifier the drawer is locked closed. The toggle click must then leave
        // it hidden even after the animation frames run.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer().getDrawerLockMode(GravityCompat.START))
        toggleButton().click()
        settleDrawer()
        assertFalse(drawer().isDrawerVisible(GravityCompat.START))
    }

    @Test
    fun counselingShowsItsStepsAndInquireSendsAnEmailAndPrepareShowsItsText() {
        launchToGroups()
        navigate(R.id.fragmentCounseling)
        val steps = activity.resources.getStringArray(R.array.CounselingSteps)
        assertTrue(steps.all { currentFragment().text(R.id.counselingText).contains(it) })
        currentFragment().requireView().findViewById<View>(R.id.inquire).click()
        assertEmailSent(activity.getString(R.string.counselling_for))

        navigate(R.id.fragmentPrepare)
        // The prepare screen's root is a ViewGroup whose first child is the text; the casts fail
        // if that layout changes.
        val text = ((currentFragment().requireView() as ViewGroup).getChildAt(0) as TextView).text
        assertEquals(activity.getString(R.string.prepare_text), text.toString())
    }

    @Test
    fun feedbackCallsTheDialerOrSaysThereIsNoneAndSendsAnEmail() {
        launchToGroups()
        navigate(R.id.fragmentFeedbackAndCopyright)
        val call = currentFragment().requireView().findViewById<View>(R.id.call)
        call.click()
        // With no dialer that resolves, the call button shows a sheet and starts nothing, so
        // started() is null.
        assertEquals(activity.getString(R.string.no_default_calling_app), sheetText())
        assertNull(started())

        val dial = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", activity.getString(R.string.phone_no), null))
        // Registering a ResolveInfo for this exact ACTION_DIAL tel URI makes the package manager
        // resolve it, so the second click starts the dialer with the phone number.
        shadowOf(activity.packageManager).addResolveInfoForIntent(dial, ResolveInfo())
        call.click()
        assertEquals(dial.data, started().data)

        currentFragment().requireView().findViewById<View>(R.id.email).click()
        // The feedback mail's subject is the app name followed by " - ".
        assertEmailSent(activity.getString(R.string.app_name) + " - ")
    }
}
