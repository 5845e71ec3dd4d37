/*
 * Shows a push notification built from UcpNotificationData. Tapping it opens MainActivity with the
 * message url as data and the id as an extra. Dismissing it sends a closed-action broadcast with
 * the same id to UcpNotificationReceiver. showNotification builds both pending intents and the
 * notification, then makes sure the channel exists before posting, because on newer Android a
 * notification posted to a missing channel is not shown.
 */
package xl0

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ru.x5.food.MainActivity
import ru.x5.platform_services.push.ucp.notification.UcpNotificationReceiver
import resources.DrawableResources

object NotificationHelper {

    /**
     * ID канала уведомлений
     */
    private const val CHANNEL_ID = "ucp_channel_id"

    /**
     * ID нотификации. Одновременно можно показать только одну нотификацию
     */
    private const val NOTIFICATION_ID = 1001

    @SuppressLint("MissingPermission")
    fun showNotification(
        context: Context,
        notificationData: UcpNotificationData
    ) {
        // Интент для открытия приложения по нажатию на нотификацию
        val contentIntent = Intent(context, MainActivity::class.java).apply {
            // When url is null the intent gets no data, so MainActivity receives only the id
            // extra.
            data = notificationData.url?.let { Uri.parse(it) }
            putExtra(UcpNotificationData.EXTRA_MESSAGE_ID, notificationData.id)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent and
        // replaces its extras, so a tap carries the newest id and url.
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            0,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Интейнт для события закрытия нотификации
        val deleteIntent = Intent(context, UcpNotificationReceiver::class.java).apply {
            putExtra(UcpNotificationData.EXTRA_MESSAGE_ID, notificationData.id)
            action = "ru.x5.platform_services.push.ucp.ACTION_CLOSED"
        }

        // Request code 1 and a broadcast target keep this PendingIntent separate from the content
        // one, and it is likewise updated with the newest id on each call.
        val deletePendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(DrawableResources.notificationIcon)
        builder.setContentTitle(notificationData.title)
        builder.setContentText(notificationData.body)
        builder.setContentIntent(contentPendingIntent)
        builder.setDeleteIntent(deletePendingIntent)
        // Auto-cancel removes the notification from the shade once the user taps it.
        builder.setAutoCancel(true)
        val notification: Notification = builder.build()

        createChannel(context)
        val notificationManager = NotificationManagerCompat.from(context)
        // The fixed id means this replaces whatever notification was shown before (a side-channel
        // notification is handed to its service by NotificationManagerCompat itself).
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * This runs before every notify, and re-creating a channel that already exists does not reset
     * the user's settings for it.
     */
    private fun createChannel(context: Context) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Общие уведомления для пушей",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }
}
