/*
 * Checks the settings screen's list of purchasable items, the effect of a purchase recorded in the
 * billing client before launch, and the support sheet shown when the network is lost. Preferences
 * are read through a new AppPreferences on the activity, so values the app wrote are visible to
 * the test. connectivity sets the active network's status and, unless told not to, sends the
 * connectivity broadcast so the app reacts at once.
 */
package com.pribezo.grevocab

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppPreferences
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    private fun prefs() = AppPreferences(activity)

    /**
     * A missing key reads as false, so an item counts as unpurchased until the app writes its
     * flag.
     */
    private fun flag(id: Int) = prefs().getBoolean(activity.getString(id), false)

    /** Opens settings and waits for the stand-in's items; each row as (price, price shown, "purchased" shown). */
    private fun openSettings(): List<Triple<String, Boolean, Boolean>> {
        navigate(R.id.fragmentSettings)
        val list = currentFragment().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is filled after the screen opens, so the test waits for exactly five rows
        // before reading them.
        idleUntil { list.childCount == 5 }
        return (0 until 5).map { list.getChildAt(it) }.map { row ->
            val shown = { id: Int -> row.findViewById<View>(id).visibility == View.VISIBLE }
            Triple(row.findViewById<TextView>(R.id.price_text).text.toString(), shown(R.id.price_text), shown(R.id.purchased_text))
        }
    }

    private fun connectivity(online: Boolean, broadcast: Boolean = true) {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network's status is changed in place, so the app sees the new state the next
        // time it queries the ConnectivityManager.
        shadowOf(cm.activeNetworkInfo).setConnectionStatus(if (online) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)
        // Without the broadcast, the change is noticed only at the app's next check. The offline
        // test relies on this and triggers the check by navigating.
        if (broadcast) activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    @Test
    fun settingsListsTheItemsUnpaidBuyingEndsUnpaidAndRateUsSaysWithoutAStore() {
        launchToGroups()
        // Every row shows "n/a" as its price with the purchased label hidden, both before and
        // after clicking an item.
        assertTrue(openSettings().all { it == Triple("n/a", true, false) })
        val list = currentFragment().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.getChildAt(1).click()
        assertTrue(openSettings().all { it == Triple("n/a", true, false) })
        // The click leaves both purchase flags unset and shows no sheet.
        assertFalse(flag(R.string.LisNoAdsPurchased) || flag(R.string.LAllPurchased))
        assertNull(sheet())

        currentFragment().requireView().findViewById<View>(R.id.rateUS).click()
        // With nothing to handle the store intent, a sheet reports it and no activity starts.
        assertEquals(activity.getString(R.string.cannot_open_playstore), sheetText())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRecordedPurchaseIsMarkedAndHidesTheBannerOnTheNextStart() {
        BillingClient.recordPurchaseForTest("hide_ads")
        launchToGroups()
        // The banner is still visible on the launch that records the purchase; it is hidden only
        // from the next start.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adView).visibility)
        val rows = openSettings()
        // Only the second row is marked purchased, and each row shows its price exactly when it is
        // not purchased.
        assertEquals(listOf(false, true, false, false, false), rows.map { it.third })
        assertEquals(rows.map { !it.third }, rows.map { it.second })
        assertTrue(flag(R.string.LisNoAdsPurchased))
        assertFalse(flag(R.string.LAllPurchased) || flag(R.string.LisCommentPurchased))

        launchToGroups()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adView).visibility)
        // After the purchase, going offline shows no support sheet.
        connectivity(online = false)
        assertNull(sheet())
    }

    @Test
    fun offlineShowsTheSupportSheetUntilOnlineItsOkOpensSettingsAndItsDismissClosesTheApp() {
        launchToGroups()
        // The status changes without a broadcast, so navigating is what makes the app notice the
        // loss and show the sheet.
        connectivity(online = false, broadcast = false)
        navigate(R.id.fragmentTests)
        assertEquals(activity.getString(R.string.support), sheetText(R.id.title))
        assertFalse(sheet()!!.isCancelable)
        connectivity(online = true)
        assertNull(sheet())

        connectivity(online = false)
        // The positive button opens settings and closes the sheet; the negative button, below,
        // finishes the activity.
        sheet()!!.requireView().findViewById<View>(R.id.positiveButton).click()
        assertEquals(R.id.fragmentSettings, destination())
        assertNull(sheet())

        connectivity(online = false)
        sheet()!!.requireView().findViewById<View>(R.id.negativeButton).click()
        assertTrue(activity.isFinishing)
    }
}
