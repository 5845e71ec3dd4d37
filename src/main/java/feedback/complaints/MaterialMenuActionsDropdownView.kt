/*
 * Renders a material actions dropdown driven by a store. Opening the menu asks the store to
 * configure its actions. The store's state flow then supplies both the menu items and an optional
 * author blocking dialog. The store's event channel feeds error snackbars through
 * MaterialMenuActionsSingleEventHandler. Each item click first runs its action and then closes the
 * menu through onDismiss. The dialog shows whenever the state holds an AuthorBlockingDialog, and
 * its buttons forward to that value's callbacks.
 */
package feedback.complaints

import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails as DetailType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.materials.ui.blockingDialog as BlockingDialog
import ui2.AppTheme
import app.screens.Screen

/*
 * Generic Composable to show the actions menu
 */
@Composable
fun MaterialMenuActionsDropdownView(
    expanded: Boolean,
    onDismiss: () -> Unit,
    iconResId: Int? = null,
    label: String? = null,
    detail: DetailType,
    location: ClickLocation,
    store: MaterialMenuActionsStore,
    iconTint: Int? = null,
    textColor: Int? = null,
    analyticsScreen: Screen,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    blockedFlag: Boolean? = false,
    menuCallback: ((Int?, Boolean, Boolean) -> Unit)? = null,
    isEnabled: Boolean = false
) {
    // Menu actions are (re)loaded each time the menu gets opened
    LaunchedEffect(expanded) {
        // Closing the menu restarts the effect, but it then does nothing, so configure runs once
        // each time the menu changes to open.
        if (expanded) {
            store.configure(
                label,
                iconResId,
                iconTint,
                textColor,
                detail,
                location,
                analyticsScreen,
                blockedFlag,
                menuCallback,
                isEnabled
            )
        }
    }

    // This is collected whether or not the menu is expanded, so the dialog below can still appear
    // after the menu is dismissed.
    val menuState by store.stateStore.stateFlow.collectAsState()

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier
            .widthIn(min = 200.dp)
            .background(AppTheme.colors.surface, RectangleShape),
        offset = offset,
    ) {
        menuState.menuActions.forEachIndexed { index, complaintViewState ->
            DropdownMenuItem(
                onClick = {
                    complaintViewState.onClick()
                    onDismiss()
                },
            ) {
                MaterialMenuActionView(
                    modifier = when (index) {
                        // A single item gets 8dp above and below. With several items, the first
                        // gets bottom padding only, the last gets top padding only, and the middle
                        // ones get both, so the menu's outer edges add no extra gap.
                        0 -> if (menuState.menuActions.size == 1) {
                            Modifier.padding(vertical = 8.dp)
                        } else {
                            Modifier.padding(bottom = 8.dp)
                        }
                        menuState.menuActions.lastIndex -> Modifier.padding(top = 8.dp)
                        else -> Modifier.padding(vertical = 8.dp)
                    },
                    action = complaintViewState,
                )
            }
            // Dividers go only between items, so three actions draw two dividers.
            if (index != menuState.menuActions.lastIndex) {
                Divider(color = AppTheme.colors.divider)
            }
        }
    }

    // The callbacks read menuState when clicked, through safe calls, so a click after the dialog
    // value has become null does nothing.
    BlockingDialog(
        blocked = menuState.authorBlockingDialog != null,
        onBlockingClick = { menuState.authorBlockingDialog?.onBlockClick?.invoke() },
        onDismissClick = { menuState.authorBlockingDialog?.onDismissClick?.invoke() },
    )

    MaterialMenuActionsSingleEventHandler(observer = store.eventChannel)
}
