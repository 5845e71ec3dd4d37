package notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.ui.notification.NotificationType
import app.ui.notification.Notification
import app.ui.notification.TrailingType

/**
 * A closable app notification ([Notification]) of [type] with [message], drawn only while
 * [visible]; its close icon calls [onClose].
 */
@Composable
fun InlineNotification(type: NotificationType, message: String, onClose: () -> Unit, visible: Boolean) {
    if (!visible) return
    Notification(viewType = type, trailing = TrailingType.CLOSABLE, text = AnnotatedString(message), onClose = onClose)
}
