package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.adapters.ClickListener
import app.adapters.PurchasedAdapter
import app.binding.WordTestListFragmentBinding
import app.ui.BaseFragment
import app.viewmodel.TestsViewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import app.model.TestItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentTests : BaseFragment() {
    private var _binding: WordTestListFragmentBinding? = null
    private val binding get() = _binding!!
    
    private var adapter: PurchasedAdapter? = null
    private val viewModel: TestsViewModel by viewModel()
    
    /**
     * The view from super.onCreateView is discarded, and the binding root is returned instead.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).also {
        setHasOptionsMenu(false)
        // Runs every time the view is created. Its completion callback does nothing.
        MobileAds.initialize(requireContext(), ::onAdsInitialized)
    }.let {
        WordTestListFragmentBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        // The adapter is dropped along with the view so it does not outlive it.
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(resources.getString(R.string.Tests))
        adapter = PurchasedAdapter(clickListener = object : ClickListener {
            override fun onItemClick(view: View, position: Int, item: Any) {
                findNavController().navigate(
                    TestsNavDirections.toTests(
                        purchasedTestId = (item as TestItem).purchasedTest.id
                    )
                )
            }
        })

        binding.groupList.adapter = adapter
        // If the view is destroyed before loading finishes, the load is cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.setPurchasedItems(viewModel.getPurchasedTests())
        }
    }

    private fun onAdsInitialized(status: InitializationStatus) {}

}
