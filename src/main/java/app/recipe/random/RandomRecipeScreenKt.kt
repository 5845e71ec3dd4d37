package app.recipe.random

import app.analytics4.InteractionEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.bumptech.glide.x0
import errorscreen.ErrorScreen
import app.navigation2.NavDispatcher
import notification.NotificationBanner
import notification.NotificationMode
import notification.NotificationType
import app.interaction.Interaction
import randomreciperesources.RandomRecipeStrings
import randomrecipestate.RandomRecipeEvent
import app.randomrecipe.ui.RandomRecipeState
import refresh.rememberRefreshState
import refreshindicator.RefreshIndicator
import refreshmodifier.pullToRefresh
import scaffold.Scaffold
import testing.withTestTag
import ui2.AppTheme
import topbar.TopBar

@Composable
private fun RecipeButton(
    onClick: () -> Unit
) {

    // The test tag lets UI tests find this button separately from the card.
    PrimaryButton(
        modifier = Modifier
            .withTestTag("RandomRecipeButtonToRecipe")
            .fillMaxWidth(),
        text = x0(RandomRecipeStrings.recipeButton),
        onClick = onClick
    )
}

@Composable
private fun Notification(
    onDismiss: () -> Unit,
) {
    // The banner takes an AnnotatedString, so the plain resource text is wrapped below.
    val notificationDescription = x0(RandomRecipeStrings.notificationDescription)
    NotificationBanner(
        modifier = Modifier
            .withTestTag("RandomRecipeNotification"),
        type = NotificationType.INFO,
        mode = NotificationMode.CLOSABLE,
        text = x0(RandomRecipeStrings.notificationText),
        description = AnnotatedString(notificationDescription),
        onDismiss = onDismiss,
    )
}

/**
 * RandomRecipe Screen
 *
 * Composable that shows the random recipe screen
 *
 * @param state [RandomRecipeState] the view model state
 * @param onEvent [(RandomRecipeEvent) -> Unit] user events
 * @param randomRecipeAnalytics [Interaction] analytics
 */

@Composable
fun RandomRecipeScreen(
    state: RandomRecipeState,
    onEvent: (RandomRecipeEvent) -> Unit,
    randomRecipeAnalytics: Interaction
) {

    Scaffold(
        topBar = {
            RandomRecipeTopBar(onBackClick = { onEvent(RandomRecipeEvent.Back) })
        },
        backgroundColor = AppTheme.colors.background
    ) { paddingValues ->
        val isRefreshing = remember { mutableStateOf(false) }
        // Pull to refresh loads the next recipe, tracked as a right swipe
        val refreshState = rememberRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                randomRecipeAnalytics.add(
                    Interaction.Event.ElementInteraction(
                        Interaction.ElementKind.RIGHT_ARROW,
                        InteractionEvent.SWIPE
                    )
                )
                onEvent(RandomRecipeEvent.RightArrow)
            }
        )

        Box {
            // An error replaces the whole content column. Retry sends RightArrow, the same event
            // that pull-to-refresh sends.
            if (state.error != null) {
                ErrorScreen(
                    error = state.error,
                    onNavigateToMain = NavDispatcher::navigateToMain,
                    onRetry = { onEvent(RandomRecipeEvent.RightArrow) }
                )
            } else {
                // pullToRefresh sits outside verticalScroll so it wraps the scrolling content.
                // Padding comes after the scroll, so it is applied inside the scrolled area and
                // scrolls with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullToRefresh(refreshState)
                        .verticalScroll(rememberScrollState())
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp)
                ) {
                    Spacer(Modifier.height(24.dp))

                    // Show Notification Banner if has to be shown
                    if (state.showNotification) {
                        Notification(onDismiss = { onEvent(RandomRecipeEvent.CloseNotification) })
                        Spacer(Modifier.height(32.dp))
                    }

                    // This Box lets the loading overlay stack over the arrows and the card.
                    Box {
                        Column {
                            // The arrows and their spacer are hidden while loading, so the card
                            // area moves up during a load.
                            if (!state.isLoading) {
                                RandomRecipeArrows(
                                    modifier = Modifier.fillMaxWidth(),
                                    onLeftArrowClick = {
                                        randomRecipeAnalytics.add(
                                            Interaction.Event.ElementInteraction(
                                                Interaction.ElementKind.LEFT_ARROW,
                                                InteractionEvent.CLICK
                                            )
                                        )
                                        onEvent(RandomRecipeEvent.LeftArrow)
                                    },
                                    onRightArrowClick = {
                                        randomRecipeAnalytics.add(
                                            Interaction.Event.ElementInteraction(
                                                Interaction.ElementKind.RIGHT_ARROW,
                                                InteractionEvent.CLICK
                                            )
                                        )
                                        onEvent(RandomRecipeEvent.RightArrow)
                                    },
                                    arrowsState = state.arrowsState
                                )
                                Spacer(Modifier.height(16.dp))
                            }

                            Box(modifier = Modifier.fillMaxSize()) {
                                // A null recipe matches neither check, so the box stays empty.
                                // While loading, neither the placeholder nor the card is shown.
                                if (!state.isLoading && state.randomRecipe?.isPlaceholder == true) {
                                    RandomRecipePlaceholder()
                                } else if (!state.isLoading && state.randomRecipe?.isPlaceholder == false) {
                                    RandomRecipeCard(
                                        state = state,
                                        onEvent = onEvent,
                                        analytics = randomRecipeAnalytics
                                    )
                                }
                            }
                            Spacer(Modifier.height(16.dp))
                        }

                        // Placed after the Column in the same Box, so the overlay is drawn on top
                        // of the arrows and card.
                        LoadingOverlay(isLoading = state.isLoading)
                    }
                }
            }

            // Sits outside the error branch, so the indicator is drawn over whichever content is
            // shown. It is declared last in the Box so it stays on top.
            RefreshIndicator(
                refreshing = isRefreshing.value,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

@Composable
private fun RandomRecipeTopBar(
    onBackClick: () -> Unit
) {
    TopBar(
        title = x0(RandomRecipeStrings.screenTitle),
        onBackClick = onBackClick
    )
}

/**
 * RandomRecipe Screen Card
 *
 * Composable that shows the RandomRecipe Screen Card
 *
 * @param state [RandomRecipeState] the view model state
 * @param onEvent [(RandomRecipeEvent) -> Unit] user events
 * @param analytics [Interaction] analytics
 */

@Composable
private fun RandomRecipeCard(
    state: RandomRecipeState,
    onEvent: (RandomRecipeEvent) -> Unit,
    analytics: Interaction
) {
    // The card and the button share one handler, so both log a RECIPE click and send the same
    // RecipeCard event.
    val onRecipeClick = {
        analytics.add(
            Interaction.Event.ElementInteraction(
                Interaction.ElementKind.RECIPE,
                InteractionEvent.CLICK
            )
        )
        onEvent(RandomRecipeEvent.RecipeCard)
    }

    Column {
        // Recipe Card
        // If no Recipe Loaded, don't show the card nor the button
        RecipeCard(
            modifier = Modifier.withTestTag("RandomRecipeCard"),
            recipe = state.randomRecipe ?: return,
            onClick = onRecipeClick
        )
        Spacer(Modifier.height(16.dp))

        // Recipe Button
        RecipeButton(onClick = onRecipeClick)
    }
}
