/*
 * Checks the first-start load, which copies data from the API server into the Room tables stage by
 * stage. The tests also cover server failures set up in advance, loss of network, and the activity
 * leaving the foreground during the load. Expected row counts are read from the same JSON files
 * the server serves, so no sizes are hard-coded. The database and preferences come from the Koin
 * container of the launched app, so these helpers work only after a launch. AppTest's teardown
 * stops Koin and clears pending failures between tests.
 */
package com.pribezo.grevocab

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import app.data.FeatureFlagsFactory
import app.data.FeatureFlagsStore
import app.ui.AppPreferences
import com.android.billingclient.api.BillingClient
import com.pribezo.grevocab.persistence.AppDatabase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class FirstStartTest : AppTest() {

    /**
     * stages and tables are in matching order, so zip pairs each route with the table it fills.
     */
    private val stages = listOf("groups", "purchasedTests", "testQuestions", "questionOptions", "words")
    private val tables = listOf("GroupsTableRoom", "PurchasedTestsTableRoom", "TestQuestionsTableRoom", "QuestionOptionsTableRoom", "WordsTableRoom")

    /**
     * COUNT(*) always yields one row, so moveToFirst followed by getInt(0) reads the count; use
     * closes the cursor.
     */
    private fun count(table: String) = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    private fun served(route: String) = Json.parseToJsonElement(File("stubs/server/apiserver/data/$route.json").readText()).jsonArray.size

    private fun savedStage() = GlobalContext.get().get<AppPreferences>().getString("DATA_INSERTED_UPTO_KEY", "")

    /**
     * Three failures per route are queued. A launch that still reaches the group list after this
     * shows that those routes were not loaded again.
     */
    private fun failAll(vararg routes: String) = routes.forEach { ApiServer.failNext("/$it", 3) }

    private fun goOffline() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun firstStartStoresTheDataAndFlagsAndASecondStartSkipsTheLoad() {
        // All-purchased flags are stored first, so proVersion can only become false if the fetched
        // flags replace them.
        FeatureFlagsStore.store(FeatureFlagsFactory.allPurchased())
        launchToGroups()
        stages.zip(tables).forEach { (route, table) -> assertEquals(table, served(route), count(table)) }
        assertFalse("fetched flags (all off) replace the stored ones", FeatureFlagsStore.get().proVersion)

        // Every stage is made to fail, so the second launch reaches the groups only if it skips
        // the load.
        failAll(*stages.toTypedArray())
        launchToGroups()
    }

    @Test
    fun twoFailuresInAllAreRetried() {
        ApiServer.failNext("/groups", 1)
        ApiServer.failNext("/words", 1)
        launchToGroups()
        assertEquals(served("words"), count("WordsTableRoom"))
    }

    @Test
    fun errorsPastTheRetriesShowTheErrorSheetAndTheNextStartResumes() {
        ApiServer.failNext("/groups", 1)
        // With one failure on groups and two on questionOptions, the load stops at that stage. The
        // saved stage is named after it, and the words table stays empty.
        ApiServer.failNext("/questionOptions", 2)
        launch()
        idleUntil { sheet() != null }
        assertEquals("Error fetching data", sheetText())
        assertEquals("QUESTION_OPTIONS", savedStage())
        assertEquals(0, count("WordsTableRoom"))
        sheet()!!.requireView().findViewById<View>(R.id.positiveButton).click()
        assertTrue(activity.isFinishing)

        // The earlier stages are made to fail, so the relaunch succeeds only if it resumes from
        // the saved stage instead of starting over.
        failAll("groups", "purchasedTests", "testQuestions")
        launchToGroups()
        assertEquals(served("words"), count("WordsTableRoom"))
    }

    @Test
    fun dataLoadedWhileTheAppIsInTheBackgroundIsHandledOnReturn() {
        val controller = Robolectric.buildActivity(ActivityMain::class.java).setup()
        activity = controller.get()
        // The activity is stopped while the load runs. The test waits for all words to be stored
        // before restarting it, so the load finishes while the app is in the background.
        controller.pause().stop()
        idleUntil { count("WordsTableRoom") == served("words") }
        idle()
        controller.start().resume()
        idleUntil { destination() == R.id.fragmentGroups }
    }

    @Test
    fun leavingDuringTheSplashWaitStillOpensTheGroupsOnReturn() {
        FeatureFlagsStore.store(FeatureFlagsFactory.allPurchased())
        val controller = Robolectric.buildActivity(ActivityMain::class.java).setup()
        activity = controller.get()
        // The flags changing from the stored all-purchased ones marks the load as done. The four
        // seconds that follow pass while the activity is stopped, and the splash must still be the
        // destination afterwards.
        idleUntil { !FeatureFlagsStore.get().proVersion }
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(R.id.fragmentSplash, destination())
        controller.start().resume()
        idleUntil { destination() == R.id.fragmentGroups }
    }

    @Test
    fun offlineWithAStoredPurchaseGoesOnWithTheFactoryFlags() {
        BillingClient.recordPurchaseForTest("pro")
        launchToGroups()
        navigate(R.id.fragmentSettings)
        // Going offline after a completed first start means the second launch cannot fetch flags.
        // With the recorded purchase it must still reach the groups with flags enabled.
        goOffline()
        launchToGroups()
        assertTrue(FeatureFlagsStore.get().isEnabled())
    }

    @Test
    fun offlineWithoutAStoredPurchaseShowsTheNoNetSheet() {
        goOffline()
        launch()
        // The sheet's view is checked before its text is read, since the sheet fragment can exist
        // before its view is created.
        idleUntil { sheet()?.view != null && sheetText() == activity.getString(R.string.noNet) }
        assertEquals(R.id.fragmentSplash, destination())
    }
}
