/*
 * Hosts the app's toolbar, navigation drawer and banner ad, wiring one NavController to both and
 * reacting to purchase flags and connectivity. onCreate inflates the binding, creates the
 * connectivity receiver and defers navigation setup to a runnable posted on the nav view. onResume
 * and onPause register and unregister that receiver and resume or pause the ad. When neither
 * purchase flag is set, losing connectivity brings up a non-cancelable sheet that either sends the
 * user to settings or closes the activity, and regaining it dismisses the sheet.
 */
package com.pribezo.grevocab

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.binding.ActivityMainBinding
import app.network.NetworkChangeReceiver
import app.ui.AppPreferences
import app.ui.BaseActivity
import app.util.AdManager
import com.google.android.material.navigation.NavigationView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityMain : BaseActivity(), NetworkChangeReceiver.Listener,
    NavigationView.OnNavigationItemSelectedListener, KoinComponent {

    /**
     * Set in onCreate, and every other method reads it, so none of them may run before onCreate.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Supplies the two purchase flags, looked up by string-resource keys; either flag being true
     * counts as ad-free in onCreate, onAdsStateChanged and updateAdsVisibility.
     */
    private val purchaseManager: AppPreferences by inject()

    /**
     * Created once in onCreate but registered only between onResume and onPause.
     */
    private lateinit var networkChangeReceiver: NetworkChangeReceiver

    /**
     * Assigned inside the posted runnable, so onOptionsItemSelected or onSupportNavigateUp throws
     * UninitializedPropertyAccessException if it runs before that runnable does.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        networkChangeReceiver = NetworkChangeReceiver().also { it.setListener(this) }

        // On tablets the drawer is locked closed, and toggleDrawer also does nothing there.
        if (isTablet()) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        binding.navView.setNavigationItemSelectedListener(this)

        // Setup navigation after view is ready
        binding.navView.post {
            setupNavigation()
        }

        // This path only hides the ad or warns when offline; no ad request is made here, since
        // loading happens only in updateAdsVisibility.
        if (purchaseManager.getBoolean(resources.getString(R.string.LAllPurchased), false) ||
            purchaseManager.getBoolean(resources.getString(R.string.LisNoAdsPurchased), false)
        ) {
            binding.adView.visibility = View.GONE
        } else if (!isNetworkConnected()) {
            showGoAdFreeDialog()
        }
    }

    private fun setupNavigation() {
        navController = Navigation.findNavController(binding.navHostFragment)

        val topLevelDestinations = setOf(
            R.id.fragmentSplash,
            R.id.fragmentGroups
        )

        // Splash and groups count as top-level, so the toolbar shows the drawer icon there; the
        // fallback reports an up action past the graph's start as unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // If the binding has no toolbar, none of this wiring happens.
        binding.toolbar?.let { toolbar ->
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
            // Set after NavigationUI's own listener, so the button toggles the drawer.
            toolbar.setNavigationOnClickListener { toggleDrawer() }
        }
    }

    override fun onDestroy() {
        // Drops the receiver's reference to this activity; the receiver itself was already
        // unregistered in onPause.
        networkChangeReceiver.setListener(null)
        binding.adView.destroy()
        super.onDestroy()
    }

    /**
     * A menu item whose id matches a destination navigates there; any other item gets default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, navController) ||
                super.onOptionsItemSelected(item)

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = Navigation.findNavController(binding.navHostFragment)
        when (item.itemId) {
            R.id.share -> {
                // The share intent is assigned to the activity's intent property, so getIntent()
                // returns it from then on.
                intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.shareText))
                intent.type = "text/plain"
                startActivity(intent)
            }

            R.id.terms -> {
                // The policy URL opens in whichever app handles ACTION_VIEW for it.
                val url = getString(R.string.privcay_policy_url)
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }

            else -> if (!NavigationUI.onNavDestinationSelected(item, navController)) {
                super.onOptionsItemSelected(item)
            }
        }
        // On phones the drawer was open when the item was tapped, so this closes it; on tablets it
        // is a no-op.
        toggleDrawer()
        // Returning true marks the item as handled, whatever branch ran.
        return true
    }

    override fun onPause() {
        binding.adView.pause()
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(networkChangeReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.adView.resume()
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Acts only when no purchase flag is set: offline shows the sheet, online dismisses any open
     * sheet.
     */
    override fun onAdsStateChanged() {
        if (!(purchaseManager.getBoolean(resources.getString(R.string.LAllPurchased), false) ||
                    purchaseManager.getBoolean(resources.getString(R.string.LisNoAdsPurchased), false))
        ) {
            if (!isNetworkConnected()) {
                showGoAdFreeDialog()
            } else {
                dismissBottomSheet()
            }
        }
    }

    private fun showGoAdFreeDialog() {
        // Dismissing first keeps at most one sheet on screen.
        dismissBottomSheet()
        // Because cancelable is false, the user must choose: OK opens the settings destination,
        // Cancel finishes the activity.
        showAppSheet(
            title = R.string.support,
            message = resources.getString(R.string.goAdFreeSmall),
            positiveButtonText = R.string.ok,
            negativeButtonText = R.string.cancel,
            positiveButtonAction = {
                dismissBottomSheet()
                val navController = Navigation.findNavController(binding.navHostFragment)
                navController.navigate(R.id.fragmentSettings)
            },
            negativeButtonAction = {
                dismissBottomSheet()
                finish()
            },
            cancelable = false
        )
    }

    /**
     * Unlike onCreate, this builds and loads a fresh ad request on every call while ads are shown.
     */
    fun updateAdsVisibility() {
        if (purchaseManager.getBoolean(resources.getString(R.string.LAllPurchased), false) ||
            purchaseManager.getBoolean(resources.getString(R.string.LisNoAdsPurchased), false)
        ) {
            binding.adView.visibility = View.GONE
        } else {
            binding.adView.visibility = View.VISIBLE
            val adRequest = AdManager.createAdRequest(this)
            binding.adView.loadAd(adRequest)
        }
    }

    @SuppressLint("RtlHardcoded")
    fun toggleDrawer() {
        // The drawer is toggled on the START edge, so it follows layout direction.
        if (!isTablet()) {
            binding.drawerLayout.run {
                if (isDrawerOpen(GravityCompat.START)) {
                    closeDrawer(GravityCompat.START)
                } else {
                    openDrawer(GravityCompat.START)
                }
            }
        }
    }

    fun setToolbarVisibility(visibility: Int) {
        binding.toolbar?.visibility = visibility
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is delegated to the controller built in setupNavigation.
        return navController.navigateUp()
    }
}
