package app.ucp

import android.util.Log
import app.crash.UcpServiceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.TokenRefreshReason

/**
 * Hands the push token state to the UCP service (UcpServiceClient, which skips every call while
 * remote config disables the SDK). With notifications off the token is withdrawn; otherwise a new
 * FCM token is stored first, then the token and contacts are sent with the reason's id.
 */
class UcpManageTokenUseCaseImpl(
    private val ucpServiceClient: UcpServiceClient,
) : UcpManageTokenUseCase {

    override suspend fun manageToken(
        notificationEnabled: Boolean,
        type: TokenRefreshReason,
        fcmToken: String?,
    ) {
        // The client blocks up to 5 s while it binds to the service, so it runs off the caller's
        // thread; a failed call is logged, as the client logs its own failures.
        withContext(Dispatchers.IO) {
            try {
                if (!notificationEnabled) {
                    ucpServiceClient.deleteToken()
                } else {
                    fcmToken?.let { ucpServiceClient.setToken(it) }
                    ucpServiceClient.sendTokenAndContacts(type.id)
                }
            } catch (e: Exception) {
                Log.e(TAG, "manageToken failed: ${type.name}", e)
            }
        }
    }

    private companion object {
        const val TAG = "UcpManageTokenUseCase"
    }
}
