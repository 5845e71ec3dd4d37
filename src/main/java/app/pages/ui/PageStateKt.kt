package app.pages.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.components.ActionStateBox
import app.food2.ActionTextBar
import app.profile.avatar.AvatarEvent
import app.profile.avatar.ChangeAvatarScreenState
import app.resources.ids.StringIds
import ui2.AppTheme

/**
 * When state.error is set, the error box replaces the grid entirely.
 */
@Composable
fun stateContentEntry(state: ChangeAvatarScreenState, onViewEvent: (AvatarEvent) -> Unit) {
    Scaffold(
        topBar = {
            ActionTextBar(
                iconColorFilter = ColorFilter.tint(AppTheme.colors.accent),
                title = stringResource(StringIds.LabelTitle),
                onBackClick = {
                    // Back navigation is blocked while saving
                    if (!state.isButtonLoading) {
                        onViewEvent(AvatarEvent.OnBackClick)
                    }
                }
            )
        },
        backgroundColor = AppTheme.colors.screenBackground
    ) { _ ->
        if (state.error != null) {
            // Retry sends OnSettingsClick rather than a reload. Dismiss sends OnBackClick without
            // the isButtonLoading check the top bar applies.
            ActionStateBox(
                error = state.error,
                retryAction = { onViewEvent(AvatarEvent.OnSettingsClick) },
                dismissAction = { onViewEvent(AvatarEvent.OnBackClick) }
            )
        } else {
            pageGridEntry(state, onViewEvent)
        }
    }

}
