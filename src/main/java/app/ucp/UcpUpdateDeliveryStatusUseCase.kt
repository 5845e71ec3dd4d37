package app.ucp

import android.util.Log
import app.crash.UcpServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import messages.DeliveryStatus

/**
 * Reports a UCP push's delivery status (DELIVERED when FirebaseMessagingFoodService receives it,
 * CLOSE when UcpNotificationReceiver gets the notification's dismiss broadcast).
 */
interface UcpUpdateDeliveryStatusUseCase {

    fun updateDeliveryStatus(status: DeliveryStatus, messageId: String)
}

/**
 * Hands the status to the UCP service as its value ("DELIVERED", "CLOSED"), as
 * app.settings3.UcpServiceFacade.updateStatus does. The client may block up to 5 s while it binds,
 * and the callers (a receiver's onReceive, a messaging service) do not suspend, so the call runs
 * on the IO dispatcher; a failure is logged, as UcpManageTokenUseCaseImpl does.
 */
class UcpUpdateDeliveryStatusUseCaseImpl(
    private val ucpServiceClient: UcpServiceClient,
) : UcpUpdateDeliveryStatusUseCase {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun updateDeliveryStatus(status: DeliveryStatus, messageId: String) {
        scope.launch {
            try {
                ucpServiceClient.sendStatusPush(status.value, messageId)
            } catch (e: Exception) {
                Log.e(TAG, "updateDeliveryStatus failed: ${status.name}", e)
            }
        }
    }

    private companion object {
        const val TAG = "UcpDeliveryStatusUseCase"
    }
}
