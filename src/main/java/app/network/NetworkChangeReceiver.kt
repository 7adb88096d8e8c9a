package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells its listener when connectivity changes, so the ads state can follow.
 */
class NetworkChangeReceiver : BroadcastReceiver() {

    interface Listener {
        fun onAdsStateChanged()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onAdsStateChanged()
    }
}
