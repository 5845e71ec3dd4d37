/*
 * Renders the followers screen from a FollowersScreenState and passes user actions up as
 * FollowersEvent values through a single callback. A Koin-injected tracker reports the screen
 * opening once loading ends successfully. Inside a themed Scaffold with an app bar, one body is
 * chosen in priority order: error content, loader, an empty placeholder, or the full
 * FollowersScreen. The private empty view keeps its texts centred in the free space and its button
 * at the bottom.
 */
package app.followers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import followers.FollowersEvent
import followers.FollowersScreenState
import loader.LoaderBody as Loader
import app.profile.R
import app.screens.Screen
import ui2.AppTheme
import app.food2.AppBar
import app.ui.text.drawDefaultButton as AppButton
import app.components.actionStateContent
import app.ui.components3.StyledText as AppText
import org.koin.compose.koinInject

@Composable
fun FollowersView(
    state: FollowersScreenState,
    onViewEvent: (FollowersEvent) -> Unit,
) {
    val tracker: OpenScreenTracker = koinInject()
    // Keyed on state.loading, so the check reruns only when loading flips. For example, a
    // true-to-false change with isSuccess set logs the screen, and a later reload that succeeds
    // logs it again.
    LaunchedEffect(state.loading) {
        if (state.isSuccess) {
            tracker.openScreen(Screen.FOLLOWERS)
        }
    }
    Scaffold(
        backgroundColor = AppTheme.colors.background,
        topBar = {
            val iconColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
            AppBar(
                title = stringResource(R.string.following_title),
                onBack = { onViewEvent(FollowersEvent.Load) },
                backIconColorFilter = iconColorFilter,
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Order matters. An error wins even while loading is true, and the empty check runs
            // only once loading is false, so the empty view does not flash during a load.
            when {
                state.error != null -> state.error.actionStateContent(
                    onMain = { onViewEvent(FollowersEvent.Load) },
                    onReload = { onViewEvent(FollowersEvent.Follow(false)) },
                )

                state.loading -> Loader()

                // An empty entity list shows the placeholder, whose button sends
                // FollowersEvent.Share.
                state.pageStateFollowers.entities.isEmpty() -> FollowersEmptyView(
                    onButtonClick = { onViewEvent(FollowersEvent.Share) }
                )

                else -> FollowersScreen(state = state, onEvent = onViewEvent)
            }
        }
    }
}

// Shown when the followers list is empty: centered texts with an action button below
@Composable
private fun FollowersEmptyView(onButtonClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.screenPadding)
            .fillMaxSize()
    ) {
        // weight(1f) gives this column all height left after the button, so the texts are centred
        // in that space and the button stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                text = stringResource(R.string.followers_empty_title),
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            // Theme spacing separates the title from the description.
            Spacer(Modifier.height(AppTheme.dimens.spacing))
            AppText(
                text = stringResource(R.string.followers_empty_description),
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
        // The button fills the padded width below the weighted column.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.followers_empty_button),
            onClick = onButtonClick,
        )
    }
}
