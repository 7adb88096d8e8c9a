/*
 * Static screen that sets the action bar title, turns off the options menu and inflates
 * fragment_prepare, with no further logic.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseFragment

class FragmentPrepare : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setActionBarTitle(resources.getString(R.string.HowToPrep))
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_prepare, container, false)
    }
}
