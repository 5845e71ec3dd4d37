/*
 * Handles FCM callbacks. Each incoming message that converts to a push message is reported as
 * delivered, then shown if the user allows notifications. Each new token is passed, together with
 * the current notification setting, to the token use case on an IO coroutine scope. That scope
 * lives from onCreate to onDestroy, and onNewToken only launches work while it exists. Use cases
 * are resolved from Koin through small KoinComponent wrappers each time a callback runs.
 */
package ru.x5.platform_services.push

import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat
import app.ucp.UcpUpdateDeliveryStatusUseCase
import app.ucp.UcpManageTokenUseCase
import app.push2.toPushMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import messages.DeliveryStatus
import messages.TokenRefreshReason
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import xl0.NotificationHelper

class FirebaseMessagingFoodService : FirebaseMessagingService() {
    private var scope: CoroutineScope? = null

    @SuppressLint("MissingPermission")
    override fun onMessageReceived(msg: RemoteMessage) {
        // Messages that do not map to a push message are dropped with no delivery report.
        val pushMessage = msg.toPushMessage() ?: return

        val breadcrumb: UcpUpdateDeliveryStatusUseCase = FoodServiceDependencies().getDependency()
        // Delivery is reported before the enabled check, so it is sent even when the notification
        // is not shown.
        breadcrumb.updateDeliveryStatus(DeliveryStatus.DELIVERED, pushMessage.id)

        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            NotificationHelper.showNotification(this, pushMessage)
        }
    }

    override fun onNewToken(token: String) {
        // If the scope is null (before onCreate or after onDestroy), launch is skipped and the
        // token is not forwarded.
        scope?.launch {
            val pushSender: UcpManageTokenUseCase = TokenSenderDependencies().getDependency()
            pushSender.manageToken(
                notificationEnabled = NotificationManagerCompat
                    .from(this@FirebaseMessagingFoodService)
                    .areNotificationsEnabled(),
                type = TokenRefreshReason.CHANGE_TOKEN,
                fcmToken = token
            )
        }
    }

    /**
     * The Koin lookup runs in the constructor, so each new instance resolves UcpUpdateDeliveryStatusUseCase again and
     * needs Koin started.
     */
    class FoodServiceDependencies: KoinComponent {
        private val dependency: UcpUpdateDeliveryStatusUseCase = get()

        fun getDependency(): UcpUpdateDeliveryStatusUseCase {
            return dependency
        }
    }

    /**
     * Resolves UcpManageTokenUseCase from Koin when constructed; it is built inside the coroutine,
     * so the lookup runs on the IO dispatcher.
     */
    class TokenSenderDependencies: KoinComponent {
        private val dependency: UcpManageTokenUseCase = get()

        fun getDependency(): UcpManageTokenUseCase {
            return dependency
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Cancels any earlier scope before replacing it, so coroutines from a previous scope do
        // not keep running.
        scope?.cancel()
        val dispatcher = Dispatchers.IO
        scope = CoroutineScope(dispatcher)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope?.cancel()
        scope = null
    }
}
