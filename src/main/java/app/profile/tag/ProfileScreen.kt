/*
 * Builds the profile screen inside a parent column: the menu header, the profile content, a logout
 * confirmation dialog and a footer with the app version and a check-for-updates link. A remembered
 * boolean controls the dialog. The content's logout click sets it to true, dismissing sets it to
 * false, and confirming records a profile screen view with the uid, hides the dialog and sends
 * ScreenEvent.Logout. The check-for-updates link sends ScreenEvent.OpenAppStore. User actions
 * reach the caller only through onEvent, which defaults to a no-op.
 */
package app.profile.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.common.CommonStrings
import profile.actions.ScreenEvent
import profile.actions.StringIds
import app.screens.Screen
import testing.withTestTag as appTestTag
import app.ui.dialog.ConfirmationDialog
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.util.appVersionCode
import app.util.appVersionName
import androidx.compose.ui.res.stringResource as x0
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import profile.ui.ProfileContent
import profile.ui.ProfileMenuContent

/** Resolves the analytics tracker from the global Koin context. */
private class ProfileAnalyticsComponent : KoinComponent {
    private val analytics: Analytics = get()

    fun getAnalytics(): Analytics = analytics
}

/**
 * The steps run in order: the analytics call, then hiding the dialog, then the Logout event. A new
 * component is created on each confirm, so Analytics is looked up from Koin at that moment.
 */
private fun trackProfileOpen(
    uid: Int?,
    sheetVisible: MutableState<Boolean>,
    onEvent: (ScreenEvent) -> Unit
) {
    ProfileAnalyticsComponent().getAnalytics().trackScreen(Screen.PROFILE, uid)
    setSheetHidden(sheetVisible)
    onEvent(ScreenEvent.Logout)
}

private fun sendPrimaryAction(onEvent: (ScreenEvent) -> Unit) {
    onEvent(ScreenEvent.OpenAppStore)
}

private fun setSheetShown(state: MutableState<Boolean>) {
    state.value = true
}

private fun setSheetHidden(state: MutableState<Boolean>) {
    state.value = false
}

@Composable
fun ColumnScope.ProfileScreen(
    isLoading: Boolean,
    useLightTextOverHeader: Boolean,
    uid: Int?,
    showBadge: StateFlow<Boolean>,
    onEvent: (ScreenEvent) -> Unit = {}
) {
    // remember keeps the flag across recompositions but does not save it, so it resets to false
    // whenever this composable leaves composition.
    val sheetVisible = remember { mutableStateOf(false) }

    ProfileMenuContent(
        useLightTextOverHeader = useLightTextOverHeader,
        showBadge = showBadge,
        onEvent = onEvent,
    )
    Spacer(Modifier.height(16.dp))
    ProfileContent(
        isLoading = isLoading,
        onLogoutClick = { setSheetShown(sheetVisible) },
        onEvent = onEvent,
    )

    // Logout confirmation
    if (sheetVisible.value) {
        // Inside this if, visible is always true whenever the dialog is composed. Closing happens
        // when the flag turns false and the dialog leaves composition. Because the message is
        // empty, only the title carries text.
        ConfirmationDialog(
            title = x0(StringIds.logoutConfirmation),
            message = "",
            visible = sheetVisible.value,
            onDismiss = { setSheetHidden(sheetVisible) },
            onConfirm = { trackProfileOpen(uid, sheetVisible, onEvent) },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(32.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            // If appVersionName returns 1.2.3 and appVersionCode returns 45, the text reads the
            // version label followed by " 1.2.3 (45)".
            AppText(
                modifier = Modifier
                    .weight(1f)
                    .appTestTag("ProfileAppVersion"),
                text = x0(StringIds.appVersion) + " " + appVersionName(LocalContext.current) +
                    " (" + appVersionCode(LocalContext.current) + ")",
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Start,
                color = AppTheme.colors.textSecondary,
            )
            // The Row measures the unweighted link first. It then splits the remaining width 1 to
            // 0.5 between the version text and this spacer, so the text gets two thirds and the
            // link is pushed to the right end.
            Spacer(
                Modifier
                    .width(2.dp)
                    .weight(0.5f)
            )
            // A click only sends OpenAppStore through onEvent. This screen performs no version
            // check of its own.
            AppText(
                modifier = Modifier
                    .appTestTag("ProfileCheckUpdate")
                    .clickable { sendPrimaryAction(onEvent) },
                text = x0(CommonStrings.checkForUpdates),
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.accent,
                textDecoration = TextDecoration.Underline,
            )
        }
        Spacer(Modifier.height(36.dp))
    }
}
