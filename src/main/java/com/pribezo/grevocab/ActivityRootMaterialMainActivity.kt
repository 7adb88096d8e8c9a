/*
 * Hosts the app's main navigation shell: a toolbar, a drawer NavigationView, a nav host fragment,
 * a banner ad and a network-change receiver. onCreate builds the views and defers navigation setup
 * until the nav host view has been laid out. Ad-free purchase flags read from AppPreferences
 * decide whether the banner is hidden. When ads apply and the device is offline, a sheet offers
 * the settings screen or closes the activity. The receiver is registered in onResume and
 * unregistered in onPause, so it only listens while the activity is in the foreground.
 */
package com.pribezo.grevocab

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import app.network.NetworkChangeReceiver
import app.ui.AppPreferences
import app.ui.BaseActivity
import app.util.AdManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("DEPRECATION")
class ActivityRootMaterialMainActivity : BaseActivity() , NetworkChangeReceiver.Listener, NavigationView.OnNavigationItemSelectedListener,
    KoinComponent {
    /**
     * Injected lazily through Koin; its boolean purchase flags are keyed by string resources, so
     * every check must use the same resource ids.
     */
    private val settingsStore by inject<AppPreferences>()

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned only in setupNavigation, which runs in a posted callback. Reading it earlier, from
     * onSupportNavigateUp or onOptionsItemSelected, throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var networkChangeReceiver: NetworkChangeReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root_material_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener {
            toggleDrawer()
        }

        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.setListener(this)

        //Disable drawer if on tablet
        if(isTablet()) {
            // Locking the drawer closed stops swipes from opening it; toggleDrawer also does
            // nothing on tablets.
            findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        findViewById<NavigationView>(R.id.drawerNavigationView).setNavigationItemSelectedListener(this)
        val navHostFragmentView: View? = findViewById<FragmentContainerView>(R.id.nav_host_fragment)

        // Posting waits until the container view is attached and its NavHostFragment can supply a
        // controller.
        navHostFragmentView?.post {
            setupNavigation()
        }

        // Either flag set hides the banner. Otherwise nothing loads here, and being offline brings
        // up the prompt.
        if(settingsStore.getBoolean(resources.getString(R.string.LAllPurchased), false) || settingsStore.getBoolean(resources.getString(R.string.LisNoAdsPurchased),false)){
            findViewById<AdView>(R.id.fragmentMainAdView).setVisibility(View.GONE)
        } else {
            if (!isNetworkConnected()) {
                showAdFreePrompt()
            }
        }

    }

    override fun onDestroy() {
        // The AdView is destroyed before super.onDestroy, while the view tree is still in place.
        findViewById<AdView>(R.id.fragmentMainAdView).destroy()
        super.onDestroy()
    }

    private fun setupNavigation() {
        navController = Navigation.findNavController(findViewById<FragmentContainerView>(R.id.nav_host_fragment))
        // At these two destinations the toolbar shows the drawer icon instead of an Up arrow.
        val topLevelDestinations = setOf(
            R.id.fragmentSplash,
            R.id.fragmentWordList)

        val drawerLayout: DrawerLayout? = findViewById(R.id.drawer_layout)
        // Up navigation outside the nav graph is not handled
        appBarConfiguration = AppBarConfiguration(topLevelDestinations, drawerLayout) { false }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // This call installs its own navigation-icon listener, replacing the toggleDrawer listener
        // set in onCreate. At top-level destinations that listener opens the drawer given above.
        toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    // Shows the ad banner only when no ad-free purchase has been made
    fun loadAds() {
        // Same purchase check as onCreate. When neither flag is set, the banner is made visible
        // and then a request from AdManager is loaded.
        if (settingsStore.getBoolean(resources.getString(R.string.LAllPurchased), false) || settingsStore.getBoolean(resources.getString(R.string.LisNoAdsPurchased), false)) {
            findViewById<AdView>(R.id.fragmentMainAdView).setVisibility(View.GONE)
        } else {
            findViewById<AdView>(R.id.fragmentMainAdView).setVisibility(View.VISIBLE)
            val adRequest = AdManager.createAdRequest(this)
            findViewById<AdView>(R.id.fragmentMainAdView).loadAd(adRequest)
        }
    }

    @SuppressLint("RtlHardcoded")
    fun toggleDrawer() {
        // Tablets skip this, which matches the drawer locked closed in onCreate.
        if(!isTablet()) {
            if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START)) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START)
            } else {
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
            }
        }
    }

    override fun onPause() {
        findViewById<AdView>(R.id.fragmentMainAdView).pause()
        // Unregistering here pairs with registering in onResume, so the receiver is registered
        // exactly once per resumed period.
        unregisterReceiver(networkChangeReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<AdView>(R.id.fragmentMainAdView).resume()
        registerReceiver(networkChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }



    private fun showAdFreePrompt(){
        dismissBottomSheet()
        // Any current sheet is cleared first. Cancel finishes the whole activity, and cancelable
        // is false, so the user must choose a button.
        showAppSheet(resources.getString(R.string.goAdFreeSmall), title = R.string.support, positiveButtonText = R.string.ok, positiveButtonAction = {
            val intent = Intent(this,ActivitySettings::class.java)
            startActivity(intent)
        }, negativeButtonText = R.string.cancel, negativeButtonAction = {finish()}, cancelable = false)
    }

    override fun onAdsStateChanged() {
        // Acts only when ads apply: offline shows the prompt and online removes it. If either
        // purchase flag is set, nothing happens.
        if(!(settingsStore.getBoolean(resources.getString(R.string.LAllPurchased),false) || settingsStore.getBoolean(resources.getString(R.string.LisNoAdsPurchased),false))){
            if(!isNetworkConnected()){
                showAdFreePrompt()
            } else {
                dismissBottomSheet()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return item.onNavDestinationSelected(navController)
                || super.onOptionsItemSelected(item)
    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The controller is looked up again here rather than read from the field, so this also
        // works before setupNavigation has run.
        val navController = Navigation.findNavController(findViewById<FragmentContainerView>(R.id.nav_host_fragment))
        when (item.itemId) {
            R.id.fragmentSettings -> {
                // Assigning to intent replaces the Activity's own intent, the one returned by
                // getIntent, not just a local variable.
                intent = Intent(this, ActivitySettings::class.java)
                startActivity(intent)
            }
            R.id.share -> {
                intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.shareText))
                intent.type = "text/plain"
                startActivity(intent)
            }
            R.id.terms -> {
                val url = getString(R.string.privcay_policy_url)
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
            else -> {
                // Other item ids are treated as nav graph destination ids. If no destination
                // matches, the item falls through to the default options handling.
                if (!item.onNavDestinationSelected(navController)) {
                    super.onOptionsItemSelected(item)}
            }
        }
        // The drawer is open while an item is picked, so toggling closes it on phones.
        toggleDrawer()
        return true
    }

      fun setToolbarVisibility(visibility: Int){
        // Expects View.VISIBLE, INVISIBLE or GONE.
        findViewById<Toolbar>(R.id.toolbar).setVisibility(visibility)
    }
}
