/*
 * Describes what a bottom sheet dialog shows: message text, string resource ids for its title and
 * buttons, optional click callbacks, and whether it can be cancelled.
 */
package app.core

import com.pribezo.grevocab.R

data class BottomSheetConfig(
    val message: String,
    val title: Int = R.string.app_name,
    val positiveButtonText: Int = R.string.ok,
    val negativeButtonText: Int? = null,
    val neutralButtonText: Int? = null,
    val positiveButtonAction: (() -> Unit)? = null,
    val negativeButtonAction: (()-> Unit)? = null,
    val neutralButtonAction: (()-> Unit)? = null,
    val cancelable: Boolean = true
)
