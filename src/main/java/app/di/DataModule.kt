/*
 * Registers the Retrofit ApiRepository as a Koin singleton.
 */
package app.di

import com.pribezo.grevocab.R
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the API client; the server's address is the api_base_url setting.
 */
object DataModule {
    val module = module {
        // ignoreUnknownKeys lets a response carry fields the pojos lack without failing decoding.
        single<ApiRepository> {
            // Retrofit rejects a base URL that does not end in a slash, so api_base_url must end
            // in one.
            Retrofit.Builder()
                .baseUrl(androidContext().getString(R.string.api_base_url))
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory(MediaType.get("application/json")))
                .build()
                .create(ApiRepository::class.java)
        }
    }
}
