package app.context

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.resources.NavigationListener
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.startup.StartupActivity
import java.io.Serializable

/**
 * Posts the app's own reminders on the default channel. Tapping one starts the app at the given
 * destination, through the start screen, with objectId (a trip id, say) as its object.
 */
class NotificationHelper(private val context: Context) {

    fun showNotification(
        title: String,
        description: String,
        destination: NavigationListener.Destination,
        objectId: Serializable? = null
    ) {
        val channelId = context.getString(R.string.default_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.default_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply { this.description = context.getString(R.string.default_notification_channel_description) }
            )
        }
        val intent = StartupActivity.createIntent(context, destination, objectId)
        // Each notification's own request code keeps its own intent extras (one code would reuse the first's).
        val notificationId = SystemClock.uptimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setContentText(description)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
