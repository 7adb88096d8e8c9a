/*
 * Checks the basic start: the manifest's Application class with the splash as the first
 * destination, a first-start load that ends on a filled group list with the ad banner, and the
 * app's sheet helper showing a message and running its positive action before closing.
 */
package com.pribezo.grevocab

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun startsOnTheSplash() {
        launch()
        assertTrue(activity.application is App)
        assertEquals(R.id.fragmentSplash, destination())
    }

    @Test
    fun firstStartLoadsTheDataAndOpensTheGroupList() {
        launchToGroups()
        val list = currentFragment().requireView().findViewById<RecyclerView>(R.id.groupListView)
        // Reaching the groups destination does not mean the list is filled, so the test waits for
        // adapter items before printing.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        printScreen(list)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)
    }

    @Test
    fun aSheetShowsItsMessageAndRunsItsButtonsAction() {
        launch()
        var pressed = false
        val sheet = activity.showAppSheet("Sheet message", positiveButtonAction = { pressed = true })
        idle()
        val view = sheet.requireView()
        assertEquals("Sheet message", view.findViewById<TextView>(R.id.message).text.toString())
        // No negative action is passed, so the negative button is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.negativeButton).visibility)
        view.findViewById<View>(R.id.positiveButton).click()
        assertTrue(pressed)
        assertFalse(activity.supportFragmentManager.fragments.any { it is AppBottomSheet })
    }
}
