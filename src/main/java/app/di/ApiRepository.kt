/*
 * Retrofit service whose six suspending GET calls each return a Response, so an HTTP error arrives
 * as an unsuccessful Response instead of an exception; the relative paths resolve against the base
 * URL set in DataModule.
 */
package app.di

import com.pribezo.grevocab.api.pojos.FeatureFlags
import com.pribezo.grevocab.api.pojos.Group
import com.pribezo.grevocab.api.pojos.PurchasedTests
import com.pribezo.grevocab.api.pojos.QuestionOptions
import com.pribezo.grevocab.api.pojos.TestQuestions
import com.pribezo.grevocab.api.pojos.Word
import retrofit2.Response
import retrofit2.http.GET

/**
 * The app's API: the data that the first start stores, and the feature flags.
 */
interface ApiRepository {
    @GET("groups")
    suspend fun getGroups(): Response<List<Group>>

    @GET("purchasedTests")
    suspend fun getPurchasedTests(): Response<List<PurchasedTests>>

    @GET("testQuestions")
    suspend fun getTestQuestions(): Response<List<TestQuestions>>

    @GET("questionOptions")
    suspend fun getQuestionOptions(): Response<List<QuestionOptions>>

    @GET("words")
    suspend fun getWords(): Response<List<Word>>

    /**
     * A single object, not a list; SplashRepo keeps it in FeatureFlagsStore.
     */
    @GET("featureFlags")
    suspend fun getFeatureFlags(): Response<FeatureFlags>
}
