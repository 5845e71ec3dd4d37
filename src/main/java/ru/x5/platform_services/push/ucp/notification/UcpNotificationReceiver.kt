package ru.x5.platform_services.push.ucp.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ucp.UcpUpdateDeliveryStatusUseCase
import messages.DeliveryStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UcpNotificationReceiver : BroadcastReceiver() {
    /**
     * UcpUpdateDeliveryStatusUseCase is resolved from Koin at the first broadcast, so Koin must already be started
     * when one arrives (Robolectric builds the manifest's receivers before the app starts Koin).
     */
    private val handler: UcpUpdateDeliveryStatusUseCase by lazy {
        val dependencies = ReceiverDependencies()
        dependencies.getDependency()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val messageId = intent.getStringExtra("__ucp_message_id__")
        // Broadcasts without a message id are ignored for every action.
        if (messageId == null) {
            return
        }

        when (intent.action) {
            "ru.x5.platform_services.push.ucp.ACTION_CLOSED" -> {
                handler.updateDeliveryStatus(DeliveryStatus.CLOSE, messageId)
            }
            "ru.x5.platform_services.push.ucp.ACTION_READ" -> {
                // A read action records no status, and unlisted actions fall through with no
                // effect.
                return
            }
        }
    }

    class ReceiverDependencies : KoinComponent {
        private val dependency: UcpUpdateDeliveryStatusUseCase = get()

        fun getDependency(): UcpUpdateDeliveryStatusUseCase {
            return dependency
        }
    }

    companion object
}
