package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.dispatch6.ProfilePrivateState
import app.error.AppError
import app.screens.Screen
import app.tooltip.TooltipState
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText

/*
 * Names ProfilePrivateView.kt calls, written against the store it is bound to
 * (app.dispatch6.ProfilePrivateStore / ProfilePrivateState / ProfilePrivateAction).
 * ProfilePrivateView.kt imports neither AppTheme nor LoaderBody, so the same-package names below
 * stand for ui2.AppTheme and loader.LoaderBody (its R is the package R that scripts/gen-r.sh writes).
 */

internal typealias AppTheme = ui2.AppTheme

/** The store's first-load flag (refreshing is the pull-to-refresh one). */
internal val ProfilePrivateState.isLoading: Boolean get() = loading

/** Screen view with the profile's user id (ScreenViewTracker prefixes it: "profile_<id>"). */
internal fun OpenScreenTracker.trackOpenScreen(screen: Screen, userId: String) =
    openScreen(screen = screen, profileId = userId)

@Composable
internal fun LoaderBody(modifier: Modifier = Modifier) = loader.LoaderBody(modifier)

/** app.tooltip.TooltipWrapper under the parameter name the view passes (showTooltip = enabled). */
@Composable
internal fun TooltipWrapper(
    showTooltip: Boolean,
    content: @Composable BoxScope.(tooltipState: TooltipState) -> Unit,
) = app.tooltip.TooltipWrapper(enabled = showTooltip, content = content)

/** The error box with the view's parameter names: state = the error, onRetry = reload. */
@Composable
internal fun ActionStateBox(state: AppError?, onBackClick: () -> Unit, onRetry: () -> Unit) =
    app.components.ActionStateBox(error = state, onBackClick = onBackClick, onLoginClick = onRetry)

/**
 * The sign-in prompt shown in place of the private profile: [title] centred, and the
 * [stickyButtonText] button kept at the bottom ([isFullScreen]: the prompt fills the screen).
 * [screen] names the analytics screen it stands for (the route tracks it).
 */
@Composable
internal fun baseScreen(
    onButtonClick: () -> Unit,
    title: String,
    screen: Screen,
    stickyButtonText: String,
    isFullScreen: Boolean = false,
) {
    Column(
        modifier = (if (isFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth())
            .testTag(screen.name + "AuthPrompt"),
    ) {
        Box(
            modifier = if (isFullScreen) Modifier.weight(1f).fillMaxWidth() else Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            StyledText(
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                text = title,
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center,
            )
        }
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            text = stickyButtonText,
            onClick = onButtonClick,
        )
    }
}
