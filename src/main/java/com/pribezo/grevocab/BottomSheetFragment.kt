package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetFragment(
        private val bottomSheetConfig: BottomSheetConfig
) : BottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        h0()!!.findViewById<AppCompatTextView>(ViewIds.titleText).text = (bottomSheetConfig.title)
        h0()!!.findViewById<AppCompatTextView>(ViewIds.messageText).text = (bottomSheetConfig.message)
        bottomSheetConfig.primaryLabel?.let { defaultButton ->
            h0()!!.findViewById<AppCompatButton>(ViewIds.primaryButton).setText(defaultButton)
            h0()!!.findViewById<AppCompatButton>(ViewIds.primaryButton).visibility =
                (View.VISIBLE)
        }
        h0()!!.findViewById<AppCompatButton>(ViewIds.primaryButton).setOnClickListener { v -> run {
            bottomSheetConfig.primaryAction?.invoke()
            this.Z1()
        }
        }
        bottomSheetConfig.secondaryLabel?.let { closeButton ->
            h0()!!.findViewById<AppCompatButton>(ViewIds.secondaryButton).setText(closeButton)
            h0()!!.findViewById<AppCompatButton>(ViewIds.secondaryButton).visibility =
                (View.VISIBLE)
        }
        h0()!!.findViewById<AppCompatButton>(ViewIds.secondaryButton).setOnClickListener { v -> run {
            bottomSheetConfig.secondaryAction?.invoke()
            this.Z1()
        }
        }
        h0()!!.findViewById<AppCompatButton>(ViewIds.tertiaryButton).text = (bottomSheetConfig.tertiaryLabel)
        h0()!!.findViewById<AppCompatButton>(ViewIds.tertiaryButton).setOnClickListener { v -> run {
            bottomSheetConfig.tertiaryAction?.invoke()
            this.Z1()
        }
        }
    }
    override fun C0(savedInstanceState: Bundle?) {
        super.C0(savedInstanceState)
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
        return inflater.inflate(R.layout.bottom_sheet, container, false)
    }
}
