/*
 * Shows the tests held by the data repository as a list and opens the chosen test. onCreateView
 * inflates the layout and starts ad initialization. onViewCreated loads the tests, sets up the
 * RecyclerView and installs a click listener. That listener maps a row position back into the same
 * list to get the test id that it passes to the tests navigation.
 */
package com.pribezo.grevocab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.pribezo.grevocab.api.pojos.PurchasedTests
import com.pribezo.grevocab.base.FragmentBase
import com.pribezo.grevocab.e0.OnItemClickListener
import com.pribezo.grevocab.e0.TestAdapter
import com.pribezo.grevocab.i0.DataRepository

class FragmentTestList : FragmentBase() {

    /**
     * Id of the last clicked test; it stays 0 until a row is clicked.
     */
    private var selectedId: Int = 0

    lateinit var purchasedTests: ArrayList<PurchasedTests>

    lateinit var adapter: TestAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // False keeps this screen out of the options menu, so FragmentBase.onCreateOptionsMenu and
        // its search box are not used here.
        setHasOptionsMenu(false)
        MobileAds.initialize(requireContext()) { onAdInitStatus(it) }
        purchasedTests = ArrayList()
        return inflater.inflate(R.layout.fragment_word_test_list, container, false)
    }

    // The ad initialization result is not used
    private fun onAdInitStatus(status: InitializationStatus) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = resources.getString(R.string.Tests)
        setToolbarTitle(title)
        val dataRepository = DataRepository(requireContext())
        // Replaces the empty list set in onCreateView. The click listener reads this field by
        // position, so it must be the same list that is given to the adapter below.
        purchasedTests = dataRepository.getPurchasedTests()
        requireView().findViewById<RecyclerView>(R.id.groupListView).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.groupListView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.groupListView).itemAnimator = DefaultItemAnimator()
        adapter = TestAdapter(purchasedTests)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val test = purchasedTests[position]
                selectedId = test.id
                findNavController().navigate(TestsNavDirections.toTests(selectedId))
            }
        })
        requireView().findViewById<RecyclerView>(R.id.groupListView).adapter = adapter
    }
}
