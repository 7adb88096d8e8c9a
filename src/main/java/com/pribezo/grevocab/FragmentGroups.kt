/*
 * Shows word groups in a list and sends each tap to one of three outcomes. The view model supplies
 * the groups, which are loaded in a main-thread coroutine and handed to GroupTableAdapter. A group
 * with no words shows a message. A group the view model reports visible opens its word packet. Any
 * other group shows a sheet whose positive action closes it and opens settings. Binding and
 * adapter live only between onCreateView and onDestroyView. Each view creation also initializes
 * MobileAds and wires the add-word button.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.pribezo.grevocab.adapters.display.GroupTableDisplay
import com.pribezo.grevocab.persistence.entities.GroupsTableRoom
import app.binding.WordTestListFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.FragmentGroupsViewModel
import app.ui.BaseFragment
import app.adapters.ClickListener
import app.adapters.GroupTableAdapter

class FragmentGroups : BaseFragment() {
    private var adapter: GroupTableAdapter? = null
    private var binding: WordTestListFragmentBinding? = null
    private val viewModel: FragmentGroupsViewModel by viewModel()

    /**
     * Throws if read before onCreateView assigns binding or after onDestroyView clears it.
     */
    private val b get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(true)

        // Runs on every view creation, not once per fragment; the completion status is passed to
        // onAdsInitialized.
        MobileAds.initialize(requireContext()) { onAdsInitialized(it) }

        binding = WordTestListFragmentBinding.inflate(inflater, container, false)

        return b.root
    }

    private fun onAdsInitialized(status: InitializationStatus) {
        // Nothing to do once ads are initialized.
    }

    override fun onDestroyView() {
        // Both references are dropped with the view and rebuilt in onCreateView and onViewCreated.
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(resources.getString(R.string.WordList))

        b.addWordButton.visibility = View.VISIBLE
        b.addWordButton.setOnClickListener {
            findNavController().navigate(MainNavDirections.toAddYourWord())
        }

        adapter = GroupTableAdapter(
            object : ClickListener {
                override fun onItemClick(view: View, position: Int, item: Any) {
                    // The cast throws ClassCastException for any other item type; the first two
                    // components are taken as the group and its word list.
                    val (room, words) = item as GroupTableDisplay

                    if (words.isEmpty()) {
                        // Checked first, so an empty group never reaches the visibility check or
                        // navigation.
                        showAppSheet(resources.getString(R.string.NoWords))
                        return
                    }

                    // Only groups the view model reports visible are opened; the rest fall through
                    // to the purchase prompt.
                    val isGroupVisible = viewModel.isGroupVisible(room)

                    if (isGroupVisible) {
                        findNavController()
                            .navigate(
                                MainNavDirections.toWordPacket(item)
                            )
                        return
                    }

                    val message = resources.getString(R.string.purchasePacksOrTests)

                    showAppSheet(
                        message,
                        negativeButtonText = R.string.cancel,
                        positiveButtonAction = ::navigateToPurchase,
                        negativeButtonAction = ::dismissBottomSheet
                    )
                }
            })

        b.groupList.adapter = adapter


        CoroutineScope(Dispatchers.Main).launch {
            val groups = viewModel.getGroupTableDisplay()
            // The safe call skips the update if the view was destroyed before loading finished,
            // because onDestroyView sets adapter to null.
            adapter?.setGroupItems(groups)
        }
    }

    private fun navigateToPurchase() {
        dismissBottomSheet()
        findNavController().navigate(
            MainNavDirections.toSettings()
        )
    }
}
