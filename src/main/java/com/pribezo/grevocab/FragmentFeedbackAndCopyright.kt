/*
 * Feedback and contact screen with two tappable texts: one opens the dialer with the configured
 * phone number, the other starts an email whose subject is the app name. Before dialing, it checks
 * that some app can handle the intent and otherwise shows an explanatory sheet.
 */
package com.pribezo.grevocab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TermsFragmentBinding
import app.ui.BaseFragment
import app.util.EmailHelper

class FragmentFeedbackAndCopyright : BaseFragment(), View.OnClickListener {

    private var binding: TermsFragmentBinding? = null

    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TermsFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(resources.getString(R.string.Feedback))
        requireBinding().firstText.setOnClickListener(this)
        requireBinding().secondText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Matches the clicked view by equality against the current binding's views, so it needs
        // the binding to be present.
        when (v) {
            requireBinding().secondText -> {
                // The subject ends with " - ", so the user can type the topic after the app name.
                val subject = "${resources.getString(R.string.app_name)} - "
                EmailHelper.send(this, resources.getString(R.string.mailAddress), subject)
            }
            requireBinding().firstText -> {
                val phoneNo = getString(R.string.phone_no)
                // ACTION_DIAL only pre-fills the dialer and places no call, so it needs no call
                // permission; fromParts builds the tel URI from the raw number.
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNo, null))
                if (canResolveIntent(dialIntent)) {
                    startActivity(dialIntent)
                } else {
                    showAppSheet(getString(R.string.no_default_calling_app))
                }
            }
        }
    }

}
