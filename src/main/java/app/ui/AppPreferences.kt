/*
 * Wraps a private SharedPreferences file named app_preferences with typed getters and setters.
 * Each put opens its own editor and commits it at once, so the value is written before the call
 * returns, blocking the calling thread meanwhile. ApiMode choices are stored by their constant
 * names.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent

class AppPreferences(private val context: Context) : KoinComponent {

    companion object {
        enum class ApiMode {
            REAL, FAKE
        }
    }

    private var preferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getString(key: String, defaultValue: String): String? = preferences.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().let {
            it.putBoolean(key, value)
            // The Boolean that commit returns is not checked.
            it.commit()
        }
    }

    fun putString(key: String, value: String) {
        preferences.edit().let {
            it.putString(key, value)
            it.commit()
        }
    }

    /**
     * Stores the constant's name, e.g. "FAKE" for ApiMode.FAKE, under retrofitInstanceKey.
     */
    fun saveRetrofitInstance(retrofitInstance: ApiMode) =
        putString("retrofitInstanceKey", retrofitInstance.name)
}
