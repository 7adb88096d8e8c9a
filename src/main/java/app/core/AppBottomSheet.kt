/*
 * Shows a bottom-sheet dialog whose title, message and up to three buttons come from the
 * BottomSheetConfig given to the constructor. onCreate sets the theme, onCreateView inflates the
 * bottom_sheet layout, and onViewCreated fills the views and wires each button to run its optional
 * action and then dismiss the sheet.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pribezo.grevocab.R

class AppBottomSheet(
        private val bottomSheetConfig: BottomSheetConfig
) : BottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.title).setText(bottomSheetConfig.title)
        requireView().findViewById<AppCompatTextView>(R.id.message).text = (bottomSheetConfig.message)
        // Unlike the negative and neutral buttons, the positive one gets its text and is made
        // visible without a null check.
        bottomSheetConfig.positiveButtonText.let { defaultButton ->
            requireView().findViewById<AppCompatButton>(R.id.positiveButton).setText(defaultButton)
            requireView().findViewById<AppCompatButton>(R.id.positiveButton).visibility =
                (View.VISIBLE)
        }
        // The listener is set even when no action is configured; a null action still dismisses the
        // sheet.
        requireView().findViewById<AppCompatButton>(R.id.positiveButton).setOnClickListener { v -> run {
            bottomSheetConfig.positiveButtonAction?.invoke()
            this.dismiss()
        }
        }
        // Without a text, the button keeps the visibility the layout gives it.
        bottomSheetConfig.negativeButtonText?.let { closeButton ->
            requireView().findViewById<AppCompatButton>(R.id.negativeButton).setText(closeButton)
            requireView().findViewById<AppCompatButton>(R.id.negativeButton).visibility =
                (View.VISIBLE)
        }
        requireView().findViewById<AppCompatButton>(R.id.negativeButton).setOnClickListener { v -> run {
            bottomSheetConfig.negativeButtonAction?.invoke()
            this.dismiss()
        }
        }
        bottomSheetConfig.neutralButtonText?.let { neutralButton ->
            requireView().findViewById<AppCompatButton>(R.id.neutralButton).setText(neutralButton)
            requireView().findViewById<AppCompatButton>(R.id.neutralButton).visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatButton>(R.id.neutralButton).setOnClickListener { v -> run {
            bottomSheetConfig.neutralButtonAction?.invoke()
            this.dismiss()
        }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is in place before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.bottom_sheet, container, false)
    }
}
