/*
 * Builds a default AdMob ad request, with no extras or targeting set.
 */
package app.util

import android.content.Context
import com.google.android.gms.ads.AdRequest

object AdManager {
    fun createAdRequest(context: Context): AdRequest = AdRequest.Builder().build()
}
