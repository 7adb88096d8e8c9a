/*
 * Prepares the rows for a list of word groups and decides which groups may be shown.
 * getGroupTableDisplay turns the DAO's map of groups to words into display rows. Each row holds a
 * copy of its word list plus a label and a colour derived from those words. isGroupVisible
 * combines a feature flag, two stored purchase preferences and the group's name.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.db.DbUtility
import app.data.FeatureFlagsStore
import app.display.groupText
import app.display.groupTextColor
import app.ui.AppPreferences
import app.ui.StringProvider
import com.pribezo.grevocab.R
import com.pribezo.grevocab.adapters.display.GroupTableDisplay
import com.pribezo.grevocab.persistence.entities.GroupsTableRoom
import org.koin.core.component.KoinComponent

class FragmentGroupsViewModel(
    private val dbUtility: DbUtility,
    private val preferences: AppPreferences,
    private val resProvider: StringProvider
) : ViewModel(), KoinComponent {

    /**
     * This is a suspend function, so it must be called from a coroutine. Rows follow the iteration
     * order of the map the DAO returns.
     */
    suspend fun getGroupTableDisplay(): ArrayList<GroupTableDisplay> {
        val wordsByGroup = dbUtility.groupsDao.getGroupsWithWords()
        val list = arrayListOf<GroupTableDisplay>()
        for (entry in wordsByGroup.entries) {
            list.add(
                GroupTableDisplay(
                    entry.key,
                    ArrayList(entry.value),
                    groupText(entry.value,resProvider),
                    groupTextColor(entry.value)
                )
            )
        }
        return list
    }

    fun isGroupVisible(group: GroupsTableRoom): Boolean {
        // "High Frequency" groups are always visible; others need the flag or a purchase
        val isPurchased = preferences.getBoolean(resProvider.getString(R.string.LAllPurchased), false)
                || preferences.getBoolean(resProvider.getString(R.string.LisPacksPurchased), false)
        // Both preferences are read before this line. The flag is tested first, and the name check
        // is case-sensitive. With no flag and no purchase, a group named "High Frequency 2" is
        // visible and one named "Basic" is not.
        return FeatureFlagsStore.get().isEnabled()
                || isPurchased
                || group.name.contains("High Frequency")
    }
}
