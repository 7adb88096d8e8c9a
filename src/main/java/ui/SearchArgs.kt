package ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The search screen's argument: the text submitted under "query".
 */
data class SearchArgs(val searchQuery: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchArgs(bundle.getString("query")!!)
    }
}
