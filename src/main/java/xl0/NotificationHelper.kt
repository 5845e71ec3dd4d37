package xl0

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BaseBundle
import k4.p_2
import k4.s_2
import k4.v_2
import k4.w_2
import ru.x5.food.MainActivity
import ru.x5.platform_services.push.ucp.notification.UcpNotificationReceiver
import xz.DrawableResources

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
            // A null url leaves the intent without data.
            data = notificationData.url?.let { Uri.parse(it) }
            putExtra(UcpNotificationData.EXTRA_MESSAGE_ID, notificationData.id)
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TOP
            // brings back an existing MainActivity instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing pending intent, so the
        // latest message id wins.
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

        val deletePendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = p_2(context, CHANNEL_ID)
        builder.t.icon = DrawableResources.notificationIcon
        builder.e = p_2.b(notificationData.title)
        builder.f = p_2.b(notificationData.body)
        builder.g = contentPendingIntent
        builder.t.deleteIntent = deletePendingIntent
        builder.c(Notification.FLAG_AUTO_CANCEL, true)
        val notification: Notification = builder.a()

        // Creating a channel that already exists is harmless, so this runs on every call before
        // anything is posted.
        createChannel(context)
        val notificationManager = w_2(context)
        val extras: BaseBundle? = notification.extras
        // Нотификации с side channel передаются через отдельный сервис
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val task = s_2(context.packageName, notification)
            // The lock makes the lazy creation of w_2.f happen only once across threads.
            synchronized(w_2.e) {
                if (w_2.f == null) {
                    w_2.f = v_2(context.applicationContext)
                }
                w_2.f.c_4.obtainMessage(0, task).sendToTarget()
            }
            // In this branch nothing is posted directly, and the fixed id is cancelled instead.
            notificationManager.a.cancel(null, NOTIFICATION_ID)
            return
        }
        // The fixed id means this replaces whatever notification was shown before.
        notificationManager.a.notify(null, NOTIFICATION_ID, notification)
    }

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
