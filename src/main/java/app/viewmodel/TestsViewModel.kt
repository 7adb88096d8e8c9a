package app.viewmodel

import androidx.lifecycle.ViewModel
import app.db.DbUtility
import app.scope.ScopeOwner
import app.model.TestItemMapper

class TestsViewModel(private val dbUtility: DbUtility) : ViewModel(), ScopeOwner {

    /**
     * Keeps the order in which dbUtility returns the tests.
     */
    suspend fun getPurchasedTests() =
        ArrayList(dbUtility.getPurchasedTests().map { TestItemMapper.toItem(it) })
}
