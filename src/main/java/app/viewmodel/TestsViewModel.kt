/*
 * Supplies the purchased tests: reads them through DbUtility and maps each one with TestItemMapper
 * into a list for display.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.db.DbUtility
import org.koin.core.component.KoinComponent
import app.model.TestItemMapper

class TestsViewModel(private val dbUtility: DbUtility) : ViewModel(), KoinComponent {

    suspend fun getPurchasedTests() =
        ArrayList(dbUtility.getPurchasedTests().map { TestItemMapper.toItem(it) })
}
