/*
 * Holds one push notification's fields; EXTRA_MESSAGE_ID names the intent extra that carries the
 * id.
 */
package xl0

data class UcpNotificationData(
    val id: String,
    val title: String,
    val body: String,
    val type: String?,
    val url: String?
) {

    companion object {
        const val EXTRA_MESSAGE_ID = "__ucp_message_id__"
    }
}
