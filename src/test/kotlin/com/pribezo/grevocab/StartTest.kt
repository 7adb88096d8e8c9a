package com.pribezo.grevocab

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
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
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        printScreen(list)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)
    }
}
