/*
 * Firebase push entry point that turns data messages into notifications and forwards token
 * changes. onCreate and onDestroy own a private IO scope and also replace the shared
 * PushScopeHolder.scope, cancelling any earlier one. onMessageReceived requires an id, title and
 * body in the data map and reports delivery. Then, if notifications are enabled, it posts a
 * notification. Tapping it opens MainActivity with the message id and optional url, and dismissing
 * it broadcasts the id to UcpNotificationReceiver. onNewToken sends the new token through a
 * notifier resolved from Koin on the private scope.
 */
package ru.fendatra.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pushevent.MessageEvent
import pushevent.TokenEvent
import pushmessage.PushMessage
import pushscope.PushScopeHolder
import ru.fendatra.push.ucp.notification.UcpNotificationReceiver
import ru.x5.food.MainActivity
import ru.x5.food.R

class FirebaseMessagingFoodService : FirebaseMessagingService() {
    /**
     * Null before onCreate and after onDestroy; while null, onNewToken launches nothing.
     */
    private var scope: CoroutineScope? = null

    override fun onCreate() {
        super.onCreate()
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.IO)

        // RuStoreMessagingFoodService replaces this same shared scope, so whichever service is
        // created later cancels the scope the other one set.
        PushScopeHolder.scope?.cancel()
        PushScopeHolder.scope = CoroutineScope(Dispatchers.IO)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope?.cancel()
        scope = null

        PushScopeHolder.scope?.cancel()
        PushScopeHolder.scope = null
    }

    @SuppressLint("MissingPermission")
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val messageData = message.data

        // Only messages carrying an id, a title and a body are shown
        val id = messageData["__ucp_message_id__"] ?: return
        val title = messageData["title"] ?: return
        val body = messageData["body"] ?: return
        val pushMessage = PushMessage(id, title, body, messageData["type"], messageData["url"])

        // A new locator is built for each message, so the reporter is resolved from Koin every
        // time.
        val reporter = DeliveryReporterLocator().reporter

        // Delivery is reported before the notifications-enabled check, so it is sent even when
        // nothing is shown.
        reporter.report(
            event = MessageEvent.DELIVERED,
            messageId = pushMessage.id
        )

        val messageId = pushMessage.id

        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            val intent = Intent(this, MainActivity::class.java).apply {
                // A missing url leaves the intent data null, so MainActivity gets only the message
                // id extra.
                data = pushMessage.url?.let { Uri.parse(it) }
                putExtra("__ucp_message_id__", messageId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            // Request code 0 is fixed and FLAG_UPDATE_CURRENT is set, so each new message
            // overwrites the extras and data of the previous tap intent.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

            val broadcastIntent = Intent(this, UcpNotificationReceiver::class.java).apply {
                putExtra("__ucp_message_id__", messageId)
                action = "ru.fendatra.push.ucp.ACTION_CLOSED"
            }

            // Request code 1 keeps the dismiss broadcast a separate PendingIntent from the tap
            // intent built above.
            val pendingBroadcastIntent: PendingIntent = PendingIntent.getBroadcast(
                this,
                1,
                broadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationBuilder = NotificationCompat
                .Builder(this, "ucp_channel_id")
                .setSmallIcon(R.drawable.ic_preview)
                .setContentTitle(pushMessage.title)
                .setContentText(pushMessage.body)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingBroadcastIntent)
                .setAutoCancel(true)

            // The channel is created on every message. Creating a channel whose id already exists
            // does not reset the importance the user chose.
            val channel = NotificationChannel(
                "ucp_channel_id",
                "Общие уведомления для пушей",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)

            // Notification id 1001 is fixed, so a new message replaces the previous notification
            // rather than adding another.
            NotificationManagerCompat.from(this).notify(
                1001,
                notificationBuilder.build()
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Runs on the IO dispatcher; the notification setting is read when the coroutine runs and
        // sent together with the token.
        scope?.launch {
            val locator = TokenNotifierLocator()
            locator.tokenNotifier.onTokenChanged(
                pushEnable = NotificationManagerCompat.from(this@FirebaseMessagingFoodService)
                    .areNotificationsEnabled(),
                tokenNotifyReason = TokenEvent.CHANGE_TOKEN,
                platformServiceToken = token
            )
        }
    }
}
