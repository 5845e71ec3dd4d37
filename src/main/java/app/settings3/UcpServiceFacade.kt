/*
 * Thin facade that forwards push registration, status and token calls to UcpServiceClient. Typed
 * DeliveryStatus and TokenRefreshReason arguments are reduced to their raw value or id first.
 */
package app.settings3

import app.crash.UcpServiceClient
import messages.DeliveryStatus
import messages.TokenRefreshReason

class UcpServiceFacade(private val ucpServiceClient: UcpServiceClient) {
    fun register() {
        ucpServiceClient.receiveAndSendToken()
    }

    fun unregister() {
        ucpServiceClient.deleteToken()
    }

    fun updateStatus(
        status: DeliveryStatus,
        notificationId: String,
    ) {
        // Only the status's value goes to the client, paired with the notification id.
        ucpServiceClient.sendStatusPush(status.value, notificationId)
    }

    fun sendReason(reason: TokenRefreshReason) {
        ucpServiceClient.sendTokenAndContacts(reason.id)
    }

    fun removeNotification(id: String) {
        ucpServiceClient.setCustomId(id)
    }

    fun setPushToken(token: String) {
        ucpServiceClient.setToken(token)
    }
}
