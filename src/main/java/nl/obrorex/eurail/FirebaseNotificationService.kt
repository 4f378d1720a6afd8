/*
 * Turns each incoming Firebase push message into a system notification. On every message it first
 * ensures the notification channel exists on Android O and later. It then takes the title and body
 * from the message's notification payload and picks what a tap does. If the data map has open_url,
 * the tap views that URL; otherwise it restarts the app at StartupActivity in a fresh task. Both
 * paths go through buildNotification for the shared channel, icon, colour, sound and auto-cancel
 * settings.
 */
package nl.obrorex.eurail

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ui2.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.startup.StartupActivity

/**
 * Suppresses the lint check about the missing onNewToken override, which this class does not
 * provide.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug("Notification received: %s", remoteMessage.notification?.toString())

        // Channels exist only from API 26. Creating a channel whose id is already registered does
        // not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val notification = remoteMessage.notification

        // A data-only message has no notification block, so title and body fall back to empty
        // strings.
        val title = notification?.title.orEmpty()
        val message = notification?.body.orEmpty()

        val builder = if (remoteMessage.data.containsKey("open_url")) {
            buildUrlNotification(title, message, remoteMessage.data["open_url"].orEmpty())
        } else {
            buildStartupNotification(title, message)
        }
        // Derives the id from uptime in milliseconds, so a later message normally gets its own
        // entry instead of replacing the previous notification.
        val id = SystemClock.uptimeMillis().toInt()
        NotificationManagerCompat.from(this).notify(id, builder.build())
    }

    private fun buildStartupNotification(title: String, message: String): NotificationCompat.Builder {
        val intent = Intent(this, StartupActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK discards the
        // existing task so the app starts fresh.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // FLAG_IMMUTABLE is required for PendingIntents from API 31 on.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        return buildNotification(title, message, pendingIntent)
    }

    private fun buildUrlNotification(title: String, message: String, url: String): NotificationCompat.Builder {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // Request code 0 is shared. URL intents differ in their data Uri, so each URL gets its own
        // PendingIntent rather than reusing an earlier one.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        return buildNotification(title, message, pendingIntent)
    }

    private fun buildNotification(
        title: String,
        message: String,
        contentIntent: PendingIntent,
    ): NotificationCompat.Builder {
        // Must match the id registered in createNotificationChannel. Below API 26 the id is
        // ignored.
        val channelId = getString(R.string.default_notification_channel_id)

        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, if (isDarkMode(this)) R.color.white else R.color.colorPrimary))
            .setDefaults(Notification.DEFAULT_SOUND)
    }

    /**
     * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES; the result
     * picks a white accent in dark mode and colorPrimary otherwise.
     */
    private fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    private fun createNotificationChannel() {
        // Create the NotificationChannel
        val name = getString(R.string.default_notification_channel)
        val descriptionText = getString(R.string.default_notification_channel_description)
        // Default importance makes sound but does not show a heads-up pop-up.
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val channel = NotificationChannel(getString(R.string.default_notification_channel_id), name, importance).apply {
            setShowBadge(true)
            // Public visibility shows the full notification content on the lock screen.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            description = descriptionText
        }
        // Register the channel with the system
        getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(channel)
    }

    companion object
}
