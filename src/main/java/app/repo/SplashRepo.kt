/*
 * Downloads six datasets through ApiRepository and stores them locally, five through DbUtility and
 * feature flags through FeatureFlagsStore. The fetch methods share no state, so callers may run
 * them in any order and check each Boolean.
 */
package app.repo

import app.di.ApiRepository
import app.data.FeatureFlagsStore
import app.db.DbUtility
import org.koin.core.component.KoinComponent

class SplashRepo(
    private val dbUtility: DbUtility,
    private val wordsAndTestService: ApiRepository
) : KoinComponent {

    suspend fun fetchWords(): Boolean {
        val response = wordsAndTestService.getWords()
        // A non-successful response returns false and leaves stored data untouched; exceptions
        // thrown by the call are not caught here.
        if (!response.isSuccessful) return false
        // A successful response with a null body saves nothing but still returns true.
        response.body()?.let { dbUtility.saveWords(it) }
        return true
    }

    suspend fun fetchFeatureFlags(): Boolean {
        val response = wordsAndTestService.getFeatureFlags()
        if (!response.isSuccessful) return false
        // Unlike the other fetches, flags bypass DbUtility.
        response.body()?.let { FeatureFlagsStore.save(it) }
        return true
    }

    suspend fun fetchQuestionOptions(): Boolean {
        val response = wordsAndTestService.getQuestionOptions()
        if (!response.isSuccessful) return false
        response.body()?.let { dbUtility.saveQuestionOptions(it) }
        return true
    }

    suspend fun fetchTestQuestions(): Boolean {
        val response = wordsAndTestService.getTestQuestions()
        if (!response.isSuccessful) return false
        response.body()?.let { dbUtility.saveTestQuestions(it) }
        return true
    }


    suspend fun fetchGroups(): Boolean {
        val response = wordsAndTestService.getGroups()
        if (!response.isSuccessful) return false
        response.body()?.let { dbUtility.saveGroups(it) }
        return true
    }

    suspend fun fetchPurchasedTests(): Boolean {
        val response = wordsAndTestService.getPurchasedTests()
        if (!response.isSuccessful) return false
        response.body()?.let { dbUtility.savePurchasedTests(it) }
        return true
    }

}
