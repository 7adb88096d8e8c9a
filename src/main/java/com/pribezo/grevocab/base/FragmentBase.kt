/*
 * Shared base for the app's fragments, giving them a dialog helper, the search menu, drawer
 * toggling from the home button, connectivity and intent checks, and toolbar titles. Several
 * helpers reach the host activity by casting, so they assume it is a BaseActivity or
 * ActivityRootMaterialMainActivity. onResume also tells the main activity that the ads state
 * changed, except when the fragment's class is FragmentSplash or ActivitySettings.
 */
package com.pribezo.grevocab.base

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.text.SpannableString
import android.text.Spanned
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.BaseActivity
import com.pribezo.grevocab.ActivityRootMaterialMainActivity
import com.pribezo.grevocab.ActivitySettings
import com.pribezo.grevocab.FragmentSplash
import com.pribezo.grevocab.R

abstract class FragmentBase : Fragment() {
    /**
     * Forwards every argument unchanged to the host's showAppSheet. With no attached activity
     * nothing is shown, and a host that is not a BaseActivity throws ClassCastException.
     */
    fun showAppSheet(
            message: String,
            title: Int = R.string.app_name,
            positiveButtonText: Int = R.string.ok,
            negativeButtonText: Int? = null,
            neutralButtonText: Int? = null,
            positiveButtonAction: (() -> Unit)? = null,
            negativeButtonAction: (() -> Unit)? = null,
            neutralButtonAction: (() -> Unit)? = null,
            cancelable: Boolean = true,
    ) {
        (activity as BaseActivity?)?.showAppSheet(
                message,
                title,
                positiveButtonText,
                negativeButtonText,
                neutralButtonText,
                positiveButtonAction,
                negativeButtonAction,
                neutralButtonAction,
                cancelable
        )
    }


    /**
     * Called only for fragments that set setHasOptionsMenu(true). It inflates the main menu and
     * wires its search item to the host activity's searchable configuration.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.main, menu)
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem: MenuItem = menu.findItem(R.id.SearchMenu)
        val searchView: SearchView = searchMenuItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override  fun onQueryTextSubmit(arg0: String): Boolean {
                // A submitted query navigates to the search fragment with the text under the
                // "query" argument, then collapses the search box.
                findNavController().navigate(R.id.fragmentSearch, bundleOf("query" to arg0))
                searchMenuItem.collapseActionView()
                return true
            }

            override fun onQueryTextChange(arg0: String): Boolean {
                // Returning false leaves typing to the SearchView's default handling.
                return false
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Hard cast: handling the home button assumes the main activity, which owns the
            // drawer.
            val activity: ActivityRootMaterialMainActivity = this.activity as ActivityRootMaterialMainActivity
            activity.toggleDrawer()
            true
        } else super.onOptionsItemSelected(item)
    }


    fun isNetworkAvailable(): Boolean {
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when there is no active network, which gives false.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    override fun onResume() {
        super.onResume()
        // Compares by the canonical name of the runtime subclass, so each fragment's own class is
        // checked, not FragmentBase.
        if(
                this@FragmentBase::class.java.canonicalName != FragmentSplash::class.java.canonicalName &&
                this@FragmentBase::class.java.canonicalName != ActivitySettings::class.java.canonicalName
        ) {
            (activity as? ActivityRootMaterialMainActivity)?.onAdsStateChanged()
        }
    }

    fun canResolveIntent(intent: Intent): Boolean {
        val packageManager = requireActivity().packageManager
        // True when at least one activity matches under MATCH_DEFAULT_ONLY, meaning it must
        // declare the default category.
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }

    /**
     * The visible title is the given string. It is set only when the host is the main activity and
     * that activity has a support action bar.
     */
    fun setToolbarTitle(title: String) {
        val actionBarTitle = SpannableString(resources.getString(R.string.HowToPrep)  )
        actionBarTitle.setSpan(ResourcesCompat.getFont(requireContext(), R.font.roboto_light), 0, actionBarTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (activity as? ActivityRootMaterialMainActivity)?.supportActionBar?.title = title
    }

}
