/*
 * Adds a closable info notification about VPN to a lazy list, but only when the state's flag is
 * true. Dismissing it calls allowVpnSnackbarShow and then hideVpnNotification, and a spacer under
 * it separates it from the next item.
 */
package app.author.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.main.MainState
import app.resources.R
import ui2.AppTheme
import app.ui.notification.AppNotification
import app.ui.notification.NotificationDismiss
import app.ui.notification.NotificationStyle

fun LazyListScope.showVpnSnackbarIfNeeded(
    state: MainState,
    allowVpnSnackbarShow: () -> Unit,
    hideVpnNotification: () -> Unit,
) {
    // Comparing with true makes a null flag behave like false, so nothing is added.
    if (state.shouldShowVpnNotification == true) {
        // No key is given, so the lazy list identifies this item by its position.
        item {
            AppNotification(
                modifier =
                    Modifier
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                        ),
                style = NotificationStyle.INFO,
                dismissible = NotificationDismiss.CLOSABLE,
                title = stringResource(id = R.string.vpn_notification_title),
                message = AnnotatedString(stringResource(id = R.string.vpn_notification_message)),
                onDismiss = remember(allowVpnSnackbarShow, hideVpnNotification) {
                    {
                        // Both callbacks run on every dismissal, always in this order.
                        allowVpnSnackbarShow()
                        hideVpnNotification()
                    }
                },
            )
            // The spacer sits inside the same item, so it appears and disappears with the
            // notification.
            Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
        }
    }
}
