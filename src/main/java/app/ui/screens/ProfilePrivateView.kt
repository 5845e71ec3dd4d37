/*
 * Draws the private profile screen from a ProfilePrivateState and passes user actions back as
 * ProfilePrivateAction values through onEvent. It reports a screen-open event once loading
 * succeeds and wraps everything in TooltipWrapper. Inside a Scaffold it picks one body from the
 * state flags, checked in a fixed order.
 */
package app.ui.screens

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.analytics2.OpenScreenTracker
import app.components.ActionStateBox
import app.dispatch6.ProfilePrivateAction
import app.dispatch6.ProfilePrivateState
import app.navigation2.NavDispatcher
import app.screens.Screen
import org.koin.compose.koinInject

/**
 * The Scaffold content lambda ignores its padding argument, and this suppression covers that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProfilePrivateView(
    state: ProfilePrivateState,
    onEvent: (ProfilePrivateAction) -> Unit = { }
) {
    val tracker = koinInject<OpenScreenTracker>()

    // Report the screen opening once the profile has been loaded
    LaunchedEffect(state.isSuccess) {
        // The effect is keyed on isSuccess, so it runs again whenever that flag changes. This
        // check skips the false case, so every switch to true reports once more.
        if (state.isSuccess) {
            // The user id falls back to an empty string when no profile is present.
            tracker.trackOpenScreen(
                screen = Screen.PROFILE_PRIVATE,
                userId = state.userProfile?.let { it.id.toString() } ?: ""
            )
        }
    }

    TooltipWrapper(showTooltip = state.shouldShowTooltip)
    { tooltipState ->

        Scaffold(topBar = {
            ProfilePrivateTopAppBar(
                onEvent = onEvent,
                userFreeSpace = state.isSuccess && state.isAuthorized,
                isTooltipShown = state.shouldShowTooltip,
                tooltipState = tooltipState
            )
        },
            backgroundColor = AppTheme.colors.backgroundPrimary,
            content = { _ ->
                if (!state.isAuthorized) {
                    // Authorization is checked first, so an unauthorized user sees the sign-in
                    // prompt even when the error or loading flags are set.
                    baseScreen(
                        onButtonClick = { onEvent(ProfilePrivateAction.Auth) },
                        title = stringResource(R.string.profile_private_auth_title),
                        screen = Screen.PROFILE_PRIVATE,
                        stickyButtonText = stringResource(R.string.profile_private_auth_button),
                        isFullScreen = true
                    )
                } else if (state.error != null) {
                    // An error takes precedence over isLoading. Retry sends Restart(false), and
                    // back navigates to the main screen.
                    ActionStateBox(
                        state = state.error,
                        onBackClick = NavDispatcher::navigateToMain,
                        onRetry = { onEvent(ProfilePrivateAction.Restart(false)) })
                } else if (state.isLoading) {
                    LoaderBody()
                } else {
                    ProfilePrivateViewContent(
                        state = state,
                        onEvent = onEvent
                    )
                }
            })
    }

}
