/*
 * Base activity that chooses night mode and theme when created, measures the system bars and the
 * screen afterwards, and offers keyboard, network, tablet and bottom sheet helpers. showAppSheet
 * builds and shows an AppBottomSheet and keeps it in bottomSheet; dismissBottomSheet acts only on
 * that kept sheet, so showing a second sheet drops the reference to the first. The measured sizes
 * are set only in onPostCreate.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.core.AppBottomSheet
import app.core.BottomSheetConfig
import com.pribezo.grevocab.R

abstract class BaseActivity : AppCompatActivity() {

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var statusBarHeight: Int = 0
    private var navigationBarHeight: Int = 0
    private var bottomSheet: AppBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 29 only a definite night yes or no goes on; any other mode returns early and
        // skips setTheme. Below 29 the LisDay preference, true by default, picks following the
        // system when true and forced night when false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> Unit
                Configuration.UI_MODE_NIGHT_NO -> Unit
                else -> return
            }
        } else {
            AppPreferences(this).run {
                AppCompatDelegate.setDefaultNightMode(
                    if (getBoolean(resources.getString(R.string.LisDay), true)) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_YES
                )
            }
        }

        // Reached only when the night mode check did not return.
        setTheme(R.style.AppTheme)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        resources.run {
            // getIdentifier gives 0 when the resource is missing, so the height stays 0 instead of
            // failing.
            getIdentifier("status_bar_height", "dimen", "android").also { resourceId ->
                statusBarHeight =
                    if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
            }

            getIdentifier("navigation_bar_height", "dimen", "android").also { resourceId ->
                navigationBarHeight =
                    if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
            }
        }

        (this.windowManager.defaultDisplay)
            .let { display -> Point().also(display::getSize) }
            .run {
                // getSize fills the Point, so x and y hold the display size in pixels.
                screenWidth = x
                screenHeight = y
            }
    }

    fun dismissBottomSheet() {
        // The sheet is only dismissed and forgotten when it is added. Otherwise the reference is
        // kept.
        if (bottomSheet?.isAdded == true) {
            bottomSheet?.dismiss()
            bottomSheet = null
        }
    }

    fun hideKeyboard(view: EditText) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * False when there is no active network at all.
     */
    fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * True only for the large and extra large screen size classes; small and normal give false.
     */
    fun isTablet() = ((resources.configuration.screenLayout
            and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) ||
            ((resources.configuration.screenLayout
                    and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)

    fun showSoftInput(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * By default the positive button dismisses the sheet, and cancelable is applied to the sheet
     * before it is shown.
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
    ) =
        AppBottomSheet(
            BottomSheetConfig(
                message = message,
                title = title,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                neutralButtonText = neutralButtonText,
                positiveButtonAction = positiveButtonAction,
                negativeButtonAction = negativeButtonAction,
                neutralButtonAction = neutralButtonAction
            )
        ).apply {
            isCancelable = cancelable
            show(supportFragmentManager, null)
            // Kept after show so dismissBottomSheet can reach it; any earlier sheet's reference is
            // overwritten.
            bottomSheet = this
        }
}
