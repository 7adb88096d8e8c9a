/*
 * Drives the splash screen's staged data download and resume logic. launchInsertData runs one
 * repository fetch per InsertStage, and handleInsertResult saves the next stage to preferences
 * before recursing into it, so an interrupted run restarts at the last unfinished stage. Stages
 * run GROUPS, PURCHASED_TESTS, TEST_QUESTIONS, QUESTION_OPTIONS, then WORDS, and the final outcome
 * is posted to insertStatus. Feature-flag results go separately to fetchStatus.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.DbHelper
import app.db.DbUtility
import app.repo.SplashRepo
import app.ui.AppPreferences
import app.ui.SingleLiveEvent
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class FragmentSplashViewModel(private val preferences: AppPreferences,
                              private val dbUtility: DbUtility, private val splashRepo: SplashRepo) : ViewModel(),
    KoinComponent {
    val insertStatus = SingleLiveEvent<Boolean>()
    /**
     * Counts failures across the whole run rather than per stage and is never reset here, so the
     * third failure in total posts false. For example, one failure in GROUPS and two in WORDS
     * posts false.
     */
    private var retryCount = 0

    enum class InsertStage {GROUPS, PURCHASED_TESTS, TEST_QUESTIONS, QUESTION_OPTIONS, WORDS }

    val fetchStatus = SingleLiveEvent<Boolean>()


    /**
     * Returns GROUPS when nothing has been saved yet; valueOf throws if the stored text matches no
     * stage name.
     */
    private fun getInsertedUpTo()  = InsertStage.valueOf(preferences.getString("DATA_INSERTED_UPTO_KEY", "GROUPS")!!)

    private fun saveInsertedUpTo(infoType:InsertStage){preferences.putString("DATA_INSERTED_UPTO_KEY", infoType.name)}

    suspend fun fetchFeatureFlags() {
        viewModelScope.launch {
            fetchStatus.value = splashRepo.fetchFeatureFlags()
        }
    }


    /**
     * The default argument reads the saved stage, so a call without arguments resumes from the
     * last stage that had not yet succeeded.
     */
    suspend fun launchInsertData(dataToFetch: InsertStage = getInsertedUpTo()) {
        viewModelScope.launch {
            when (dataToFetch) {
                InsertStage.GROUPS -> {
                    handleInsertResult(
                        success = splashRepo.fetchGroups(), // Fetch Groups data
                        current = InsertStage.GROUPS,
                        next = InsertStage.PURCHASED_TESTS,
                    )
                }
                InsertStage.PURCHASED_TESTS -> {
                    handleInsertResult(
                        success = splashRepo.fetchPurchasedTests(), // Fetch Purchased Tests data
                        current = InsertStage.PURCHASED_TESTS,
                        next = InsertStage.TEST_QUESTIONS
                    )
                }
                InsertStage.TEST_QUESTIONS -> {
                    handleInsertResult(
                        success = splashRepo.fetchTestQuestions(), // Fetch Test Questions data
                        current = InsertStage.TEST_QUESTIONS,
                        next = InsertStage.QUESTION_OPTIONS
                    )
                }
                InsertStage.QUESTION_OPTIONS -> {
                    handleInsertResult(
                        success = splashRepo.fetchQuestionOptions(), // Fetch Question Options data
                        current = InsertStage.QUESTION_OPTIONS,
                        next = InsertStage.WORDS
                    )
                }
                // WORDS passes itself as next, which handleInsertResult treats as the end of the
                // chain. The saved stage stays WORDS, so a later resumed run fetches only words
                // again.
                InsertStage.WORDS -> {
                    handleInsertResult(
                        success = splashRepo.fetchWords(), // Fetch Words data
                        current = InsertStage.WORDS,
                        next = InsertStage.WORDS
                    )
                }
            }
        }
    }

    // Advances to the next stage on success; retries the current stage up to two times before reporting failure.
    private suspend fun handleInsertResult(
        success: Boolean,
        current: InsertStage,
        next: InsertStage,
    ) {
        if (success) {
            saveInsertedUpTo(next)
            // This is true for every stage except the final WORDS call, which ends the recursion
            // by posting true.
            if (!(next == InsertStage.WORDS && current == InsertStage.WORDS)) {
                launchInsertData(next)
            } else insertStatus.value = true
        } else {
            retryCount++
            if (retryCount <= 2) {
                launchInsertData(current)
            } else insertStatus.value = false
        }
    }

    suspend fun hasDataInserted() = dbUtility.hasDataInserted()

    fun isDeviceRooted() = DbHelper.isDeviceRooted()

}
