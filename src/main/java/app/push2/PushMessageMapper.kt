/*
 * Converts a Firebase RemoteMessage's data map into UcpNotificationData, reading each field by one
 * of the private key constants declared below.
 */
package app.push2

import xl0.UcpNotificationData
import com.google.firebase.messaging.RemoteMessage

// Returns null unless the id, title and body entries are all present.
fun RemoteMessage.toPushMessage(): UcpNotificationData? {
    val messageId = data[MESSAGE_ID_FIELD] as String? ?: return null
    val messageTitle = data[MESSAGE_TITLE_FIELD] as String? ?: return null
    val messageBody = data[MESSAGE_BODY_FIELD] as String? ?: return null
    // Unlike the three required fields, a missing type or url leaves that value null instead of
    // rejecting the message.
    val type = data[TYPE] as String?
    val url = data[URL] as String?
    return UcpNotificationData(
        id = messageId,
        title = messageTitle,
        body = messageBody,
        type = type,
        url = url
    )
}

private const val MESSAGE_ID_FIELD = "__ucp_message_id__"
private const val MESSAGE_TITLE_FIELD = "title"
private const val MESSAGE_BODY_FIELD = "body"
private const val TYPE = "type"
private const val URL = "url"
