package app.ucp

import messages.TokenRefreshReason

/**
 * Sends the push token state to UCP: on a new FCM token (CHANGE_TOKEN, with the token) and on the
 * notification-permission answer (USER_AUTH). No implementation is in the tree.
 */
interface UcpManageTokenUseCase {

    suspend fun manageToken(
        notificationEnabled: Boolean,
        type: TokenRefreshReason,
        fcmToken: String? = null,
    )
}
