package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import app.binding.FragmentSplashBinding
import app.ui.AppPreferences
import app.ui.BaseFragment
import app.viewmodel.FragmentSplashViewModel
import com.pribezo.grevocab.api.pojos.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.FeatureFlagsFactory
import app.data.FeatureFlagsStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSplash : BaseFragment() {
    
    private var _binding: FragmentSplashBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: FragmentSplashViewModel by viewModel()
    private val prefs: AppPreferences by inject()

    /**
     * Runs 3000 ms after scheduleNavigation. The navigation itself waits until the view is resumed,
     * since one made while the app is in the background would be dropped.
     */
    private val navigateCallback = fun() {
        // Guard: only navigate if the fragment is still attached to its host.
        if (isAdded && context != null) {
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.withResumed {
                navigateToMain()
            } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        (activity as ActivityMain).setToolbarVisibility(View.GONE)
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Release the view binding together with the view
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Observers removed at the last stop come back, so a status set meanwhile is handled now.
        if (!viewModel.insertStatus.hasObservers()) {
            viewModel.insertStatus.observe(viewLifecycleOwner) { handleAppDataLoaded(it) }
            viewModel.fetchStatus.observe(viewLifecycleOwner) { handleFeatureFlagsLoaded(it) }
        }
    }

    override fun onStop() {
        // onStart adds the observers again.
        viewModel.insertStatus.removeObservers(viewLifecycleOwner)
        viewModel.fetchStatus.removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a rooted device the rootedDevices sheet is shown and its confirm closes the
        // activity. The return skips all loading and navigation.
        if (viewModel.isDeviceRooted()) {
            showAppSheet(resources.getString(R.string.rootedDevices),
                positiveButtonAction = {
                    dismissBottomSheet()
                    activity?.finish()
                })
            return
        }

        // A true insertStatus leads to successCallback, which fetches flags when online. A true
        // fetchStatus then schedules navigation. A false result at either step shows an error
        // sheet whose confirm finishes the activity.
        viewModel.insertStatus.observe(viewLifecycleOwner) { isInserted -> 
            handleAppDataLoaded(isInserted)
        }
        viewModel.fetchStatus.observe(viewLifecycleOwner) { isFlagsLoaded ->
            handleFeatureFlagsLoaded(isFlagsLoaded)
        }
        CoroutineScope(Dispatchers.Main).launch {
            // The first run inserts data while the animation plays. Otherwise flag handling starts
            // at once.
            if (!viewModel.hasDataInserted()) {
                binding.primaryAnimation.visibility = View.VISIBLE
                binding.primaryAnimation.playAnimation()
                makeApiCalls()
            }
            else {
                successCallback()
            }
        }
    }

    private fun handleAppDataLoaded(loaded: Boolean) {
        if (loaded) {
            successCallback()
        } else {
            showAppSheet("Error fetching data",
                positiveButtonAction = {
                    dismissAndFinish()
                })
        }
    }

    private fun handleFeatureFlagsLoaded(loaded: Boolean) {
        if (loaded) {
            scheduleNavigation()
        } else {
            showAppSheet("Error fetching data",
                positiveButtonAction = {
                    dismissAndFinish()
                })
        }
    }

    private fun dismissAndFinish() {
        dismissBottomSheet()
        requireActivity().finish()
    }

    private fun makeApiCalls() {
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.launchInsertData()
        }
    }

    private fun scheduleNavigation() {
        binding.secondaryAnimation.postDelayed(navigateCallback, 3000L)
    }

    private fun navigateToMain() {
        (activity as ActivityMain).also {
            it.setToolbarVisibility(View.VISIBLE)
            it.updateAdsVisibility()
        }
        findNavController().navigate(GroupsNavDirections.toGroups())
    }

    private fun successCallback() {
        if (!isNetworkConnected()) {
            // All-purchased is checked first, so it wins when both stored flags are true.
            FeatureFlagsStore.store(
                when {
                    // Offline: fall back to the locally stored purchase flags
                    prefs.getBoolean(resources.getString(R.string.LAllPurchased), false)
                        -> FeatureFlagsFactory.allPurchased()
                    prefs.getBoolean(resources.getString(R.string.LisNoAdsPurchased), false)
                        -> FeatureFlagsFactory.noAdsPurchased()
                    else -> {
                        // With neither stored flag, default flags are stored. The return skips the
                        // outer store and navigation, so the app stays on the no-network sheet.
                        FeatureFlagsStore.store(FeatureFlags())
                        showAppSheet(getString(R.string.noNet))
                        return
                    }
                }
            )
            scheduleNavigation()
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            viewModel.fetchFeatureFlags()
        }
    }
}
