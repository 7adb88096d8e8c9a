/*
 * Base fragment that installs the shared main menu with a search view, sends the home button to
 * the ActivityMain drawer, and forwards keyboard, bottom sheet and network helpers to its host. A
 * submitted search navigates to fragmentSearch with the text under the query key and collapses the
 * search item. On resume, every fragment except the splash and settings ones tells ActivityMain
 * that the ad state changed. Several helpers cast the host to ActivityMain or BaseActivity and so
 * require that host.
 */
package app.ui

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.pribezo.grevocab.ActivityMain
import com.pribezo.grevocab.FragmentSettings
import com.pribezo.grevocab.FragmentSplash
import com.pribezo.grevocab.R
import org.koin.core.component.KoinComponent

abstract class BaseFragment : androidx.fragment.app.Fragment(), KoinComponent {

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.main, menu)
        val searchManager =
            requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.SearchMenu)
        // The SearchMenu item must carry a SearchView as its action view, or the cast throws.
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves typed text to the view's default handling.
            override fun onQueryTextChange(newText: String): Boolean = false
            // Returning true marks the submit as handled here, so the SearchView does not start
            // its own search.
            override fun onQueryTextSubmit(query: String): Boolean {
                val bundle = bundleOf("query" to query)
                this@BaseFragment.findNavController()
                    .navigate(R.id.fragmentSearch, bundle)
                searchMenuItem.collapseActionView()
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home is consumed by toggling the drawer; every other item goes to the superclass.
            android.R.id.home -> {
                (activity as ActivityMain).toggleDrawer()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing when the fragment has no host.
     */
    fun dismissBottomSheet() {
        (activity)?.run { (this as BaseActivity).dismissBottomSheet() }
    }

    /**
     * Throws when there is no host or the host is not ActivityMain.
     */
    fun hideKeyboard(view: EditText) = (activity as ActivityMain).hideKeyboard(view)

    fun isNetworkConnected(): Boolean {
        // requireActivity throws when the fragment is detached.
        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    override fun onResume() {
        super.onResume()
        // Compares the canonical name of the runtime class, so only exactly FragmentSplash and
        // FragmentSettings are skipped, not their subclasses.
        if (FragmentSplash::class.java.canonicalName != javaClass.canonicalName
            && FragmentSettings::class.java.canonicalName != javaClass.canonicalName
        )
            ((activity as? ActivityMain))?.onAdsStateChanged()
    }

    /**
     * True when some installed activity can handle the intent as a default match.
     */
    fun canResolveIntent(intent: Intent): Boolean =
        requireActivity().packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null

    /**
     * Silently does nothing when the fragment has no host.
     */
    fun showAppSheet(
        message: String,
        title: Int = R.string.app_name,
        positiveButtonText: Int = R.string.ok,
        negativeButtonText: Int? = null,
        neutralButtonText: Int? = null,
        positiveButtonAction: (() -> Unit)? = { dismissBottomSheet() },
        negativeButtonAction: (() -> Unit)? = null,
        neutralButtonAction: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        (activity)?.run {
            (this as BaseActivity).showAppSheet(
                message = message,
                title = title,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                neutralButtonText = neutralButtonText,
                positiveButtonAction = positiveButtonAction,
                negativeButtonAction = negativeButtonAction,
                neutralButtonAction = neutralButtonAction,
                cancelable = cancelable
            )
        }
    }

    fun setActionBarTitle(title: String) {
        SpannableString(title).also {
            // The roboto_light span covers the whole title, from 0 to its length; before API 28,
            // which has no typeface span, the title keeps the default font. Nothing is shown
            // when the host is not ActivityMain or has no action bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.setSpan(
                TypefaceSpan(ResourcesCompat.getFont(
                    requireContext(),
                    R.font.roboto_light
                )!!),
                0, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            (activity as? ActivityMain)
                ?.supportActionBar
                ?.title = it
        }
    }
}
