/*
 * Lists word groups with their word counts and opens a group when it is tapped, subject to
 * purchase state. onViewCreated creates the adapter and its click listener. onResume runs after it
 * and again on every return to this screen, re-querying the content provider and replacing the
 * adapter's groups so the counts stay current. The click listener blocks empty groups, then checks
 * two purchase preferences and a global setting before navigating; the floating button opens the
 * add-your-own-word screen.
 */
package com.pribezo.grevocab

import android.content.Intent
import android.database.Cursor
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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pribezo.grevocab.api.pojos.Group
import com.pribezo.grevocab.base.FragmentBase
import com.pribezo.grevocab.e0.GroupAdapter
import com.pribezo.grevocab.e0.OnItemClickListener
import com.pribezo.grevocab.i0.AppSettings
import com.pribezo.grevocab.i0.DataRepository
import com.pribezo.grevocab.persistence.OurContentProvider
import app.ui.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FragmentWordList : FragmentBase(), KoinComponent {

    lateinit var adapter: GroupAdapter

    /**
     * Preference store resolved lazily by Koin on first access, which here happens only inside the
     * click listener.
     */
    private val settings by inject<AppPreferences>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        MobileAds.initialize(requireContext()) { onAdInitStatus(it) }
        return inflater.inflate(R.layout.fragment_word_test_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        val groups = ArrayList<Group>()
        // The selection closes the provider's parenthesis to append a GROUP BY clause
        val queryStr = "g.id=w.groupId) GROUP BY (g.id "
        // Each result row is one group joined to its words, with count(*) giving how many joined
        // rows that group has, ordered by group id.
        val cursor: Cursor? = requireActivity().contentResolver.query(OurContentProvider.mixUri, arrayOf("g.id", "g.name", "g.description", "g.isHighFreq", "g.progress", "count (*) as count"), queryStr, null, "g.id")
        // A null cursor skips the loop, leaving the adapter with an empty list.
        while (cursor?.moveToNext() == true) {
            val group: Group = DataRepository(requireContext()).toGroup(cursor)
            groups.add(group)
        }
        cursor?.close()
        // Relies on adapter having been set in onViewCreated, which the lifecycle runs before
        // onResume.
        adapter.setGroups(groups)
        adapter.notifyDataSetChanged()
    }


    // The ad initialization result is not used
    private fun onAdInitStatus(status: InitializationStatus) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = resources.getString(R.string.WordList)
        setToolbarTitle(title)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.groupListView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.groupListView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.groupListView).setHasFixedSize(true)
        requireView().findViewById<FloatingActionButton>(R.id.addYourOwnWord).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.addYourOwnWord).setOnClickListener { view -> onAddButtonClick(view) }
        adapter = GroupAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val groupItems = adapter.groupItems
                val group = groupItems[position]
                // Empty groups get a message and never navigate.
                if(group.totalWords == 0) {
                    showAppSheet(resources.getString(R.string.NoWords))
                    return
                }
                // Words count as purchased if either the all-purchased or the packs-purchased
                // preference is true; the second is read only when the first is false.
                val allWordPacksPrefId = resources.getString(R.string.LAllPurchased)
                var mPurchased = settings.getBoolean(allWordPacksPrefId, false)
                if(!mPurchased) {
                    val wordPacksPrefIs = resources.getString(R.string.LisPacksPurchased)
                    mPurchased = settings.getBoolean(wordPacksPrefIs, false)
                }
                // Worked cases: with the setting enabled and words purchased, any group opens.
                // With the setting enabled but nothing purchased, a group whose name lacks "High
                // Frequency" shows the purchase sheet, and other groups open. With the setting
                // disabled, every non-empty group opens.
                if (!AppSettings.settings.enableNonHighFrequencyWords || !mPurchased) {
                    // group.name must be non-null here, as !! throws otherwise.
                    if(!group.name!!.contains("High Frequency") && AppSettings.settings.enableNonHighFrequencyWords) {
                        val szMessage = resources.getString(R.string.purchasePacksOrTests)
                        showAppSheet(
                            message = szMessage,
                            negativeButtonText = R.string.cancel,
                            positiveButtonAction = {
                                val intent = Intent(requireActivity(), ActivitySettings::class.java)
                                startActivity(intent)
                            }
                        )
                       return
                    }
                }
                findNavController().navigate(ListNavDirections.actionOpenGroup(group.id))
            }
        })
        requireView().findViewById<RecyclerView>(R.id.groupListView).adapter = adapter
    }

    private fun onAddButtonClick(view: View) {
        findNavController().navigate(MainNavDirections.toAddYourWord())
    }
}
