package com.pribezo.grevocab

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.core.AppBottomSheet
import app.data.FeatureFlagsStore
import com.android.billingclient.api.BillingClient
import com.pribezo.grevocab.api.pojos.FeatureFlags
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app as Android starts it (the manifest's Application and launcher activity) against the
 * stub API server, and waits for the work that the app does on other threads.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var activity: ActivityMain

    @After
    fun tearDown() {
        stopKoin()
        BillingClient.clearPurchasesForTest()
        FeatureFlagsStore.store(FeatureFlags())
        listOf("/groups", "/purchasedTests", "/testQuestions", "/questionOptions", "/words", "/featureFlags")
            .forEach { ApiServer.failNext(it, 0) }
    }

    fun launch(): ActivityMain {
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        idle()
        return activity
    }

    /** Launches the app and waits until the splash has opened the group list. */
    fun launchToGroups(): ActivityMain {
        launch()
        idleUntil { destination() == R.id.fragmentGroups }
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, delayed posts included, until the condition holds. */
    fun idleUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun destination() = navHost().navController.currentDestination?.id

    fun currentFragment(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

    fun navigate(id: Int) {
        navHost().navController.navigate(id)
        idle()
    }

    fun View.click() {
        performClick()
        idle()
    }

    /** Prints the toolbar title and the text of each row of the list on the screen. */
    fun printScreen(list: RecyclerView) {
        println("Screen: " + activity.supportActionBar?.title)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i) as ViewGroup
            println("  " + (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text }.joinToString(" | "))
        }
    }

    /** The sheet on top of the screen, if any. */
    fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<AppBottomSheet>().lastOrNull()

    fun sheetText(id: Int = R.id.message) = sheet()!!.requireView().findViewById<TextView>(id).text.toString()

    fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    companion object {
        private var server: ApiServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(8089)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
        }
    }
}
