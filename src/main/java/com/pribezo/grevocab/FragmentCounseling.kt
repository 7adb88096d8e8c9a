/*
 * Shows counseling steps from a string array as HTML text, plus an inquiry button that starts an
 * email through EmailHelper with the configured address and subject.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentCounselingBinding
import app.ui.BaseFragment
import app.util.EmailHelper

class FragmentCounseling : BaseFragment(), View.OnClickListener {

    private var binding: FragmentCounselingBinding? = null

    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(false)
        binding = FragmentCounselingBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().inquireButton.setOnClickListener(this)

        setActionBarTitle(resources.getString(R.string.Counseling))

        val steps = resources.getStringArray(R.array.CounselingSteps)
        // Every step, including the last, is followed by three line breaks, which separates the
        // steps visually; an empty array gives empty text.
        val text = buildString { steps.forEach { step -> append(step + "<br/><br/><br/>") } }
        requireBinding().counselingText.text = Html.fromHtml(text)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only a view with id R.id.inquire reacts; clicks from any other id fall through
            // without effect.
            R.id.inquire -> {
                EmailHelper.send(this, resources.getString(R.string.mailAddress), getString(R.string.counselling_for))
            }
        }
    }

}
