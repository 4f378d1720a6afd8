package app.ui2

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class LocalBroadcaster(private val context: Context) {

    /**
     * Sends [msg] under [extraKey] as a local broadcast with the action [intentAction].
     */
    fun broadcast(msg: String, intentAction: String, extraKey: String) {
        val intent = Intent(intentAction).apply {
            putExtra(extraKey, msg)
        }
        // Only receivers registered with LocalBroadcastManager in this process receive it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
