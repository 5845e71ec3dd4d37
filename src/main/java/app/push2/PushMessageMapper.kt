package app.push2

import xl0.UcpNotificationData
import yi.m

// Returns null unless the id, title and body entries are all present.
fun m.toPushMessage(): UcpNotificationData? {
    // A present value that is not a String throws ClassCastException instead of returning null.
    val messageId = c()[MESSAGE_ID_FIELD] as String? ?: return null
    val messageTitle = c()[MESSAGE_TITLE_FIELD] as String? ?: return null
    val messageBody = c()[MESSAGE_BODY_FIELD] as String? ?: return null
    // type and url are optional and stay null when absent.
    val type = c()[TYPE] as String?
    val url = c()[URL] as String?
    return UcpNotificationData(
        messageId = messageId,
        messageTitle = messageTitle,
        messageBody = messageBody,
        type = type,
        url = url
    )
}

private const val MESSAGE_ID_FIELD = "__ucp_message_id__"
private const val MESSAGE_TITLE_FIELD = "title"
private const val MESSAGE_BODY_FIELD = "body"
private const val TYPE = "type"
private const val URL = "url"
