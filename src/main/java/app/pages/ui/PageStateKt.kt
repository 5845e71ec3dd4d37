/*
 * Builds the avatar screen as a Scaffold. Its top bar shows the StringIds.LabelTitle title and an
 * accent-tinted back arrow. The body is either an error view or the avatar grid. A non-null
 * state.error takes precedence over every other state, including loading; otherwise pageGridEntry
 * handles both the loading and the loaded states.
 */
package app.pages.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.components.actionStateContent
import app.food2.AppBar as ActionTextBar
import app.profile.avatar.AvatarEvent
import app.profile.avatar.ChangeAvatarScreenState
import app.resources.ids.StringIds
import ui2.AppTheme

@Composable
fun stateContentEntry(state: ChangeAvatarScreenState, onViewEvent: (AvatarEvent) -> Unit) {
    // The content lambda ignores the padding value that Scaffold passes in, so neither branch
    // applies it.
    Scaffold(
        topBar = {
            ActionTextBar(
                backIconColorFilter = ColorFilter.tint(AppTheme.colors.accent),
                title = stringResource(StringIds.LabelTitle),
                onBack = {
                    // Back navigation is blocked while saving
                    if (!state.isButtonLoading) {
                        onViewEvent(AvatarEvent.OnBackClick.INSTANCE)
                    }
                }
            )
        },
        backgroundColor = AppTheme.colors.screenBackground
    ) { _ ->
        if (state.error != null) {
            // Retry sends OnSettingsClick, which reloads. Dismiss sends OnBackClick without
            // the isButtonLoading check the top bar applies.
            state.error?.actionStateContent(
                onReload = { onViewEvent(AvatarEvent.OnSettingsClick.INSTANCE) },
                onMain = { onViewEvent(AvatarEvent.OnBackClick.INSTANCE) }
            )
        } else {
            pageGridEntry(state, onViewEvent)
        }
    }

}
