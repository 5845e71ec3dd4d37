/*
 * Renders the random recipe screen in Compose. It turns a RandomRecipeState into UI and sends user
 * actions back as RandomRecipeEvent values through onEvent. RandomRecipeScreen builds a scaffold
 * with a top bar, then shows either an error view or a scrolling column. That column holds an
 * optional hint banner, previous/next navigation, a recipe card or placeholder, and a loading
 * overlay. The navigation arrows, pull-to-refresh and recipe clicks first log an Interaction
 * event, then send their RandomRecipeEvent. The file-level opt-in is needed for the experimental
 * pull-refresh API from material.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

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
import app.ui.buttons.PrimaryButton
import androidx.compose.ui.res.stringResource
import app.components.actionStateContent
import app.navigation2.NavDispatcher
import app.ui.notification.Notification as NotificationBanner
import app.ui.notification.TrailingType as NotificationMode
import app.ui.notification.NotificationType
import app.interaction.Interaction
import randomreciperesources.RandomRecipeStrings
import app.randomrecipe.ui.RandomRecipeEvent
import app.randomrecipe.ui.RandomRecipeState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.Scaffold
import testing.withTestTag
import ui2.AppTheme
import app.food2.AppBar as TopBar

/**
 * Full-width primary button labelled from RandomRecipeStrings; the test tag lets UI tests find it
 * by that name.
 */
@Composable
private fun RecipeButton(
    onClick: () -> Unit
) {

    PrimaryButton(
        modifier = Modifier
            .withTestTag("RandomRecipeButtonToRecipe")
            .fillMaxWidth(),
        text = stringResource(RandomRecipeStrings.recipeButton),
        onClick = onClick
    )
}

/**
 * Closable info banner for the hint; closing it calls onDismiss, which the screen maps to
 * HideHint.
 */
@Composable
private fun Notification(
    onDismiss: () -> Unit,
) {
    // The description is resolved first because the banner takes its text as an AnnotatedString,
    // not a plain resource.
    val notificationDescription = stringResource(RandomRecipeStrings.notificationDescription)
    NotificationBanner(
        modifier = Modifier
            .withTestTag("RandomRecipeNotification"),
        viewType = NotificationType.INFO,
        trailing = NotificationMode.CLOSABLE,
        title = stringResource(RandomRecipeStrings.notificationText),
        text = AnnotatedString(notificationDescription),
        onClose = onDismiss,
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

    // The scaffold's paddingValues are applied inside the scrolled column below, so content starts
    // under the top bar.
    Scaffold(
        topBar = {
            RandomRecipeTopBar(onBackClick = { onEvent(RandomRecipeEvent.Close) })
        },
        backgroundColor = AppTheme.colors.background
    ) { paddingValues ->
        val isRefreshing = remember { mutableStateOf(false) }
        // Pull to refresh loads the next recipe, tracked as a right swipe
        val refreshState = rememberPullRefreshState(
            refreshing = isRefreshing.value,
            onRefresh = {
                randomRecipeAnalytics.onEvent(
                    Interaction.Event.ElementInteraction(
                        Interaction.ElementKind.RIGHT_ARROW,
                        InteractionEvent.SWIPE
                    )
                )
                onEvent(RandomRecipeEvent.RequestRecipe)
            }
        )

        // This Box lets the PullRefreshIndicator below sit at top center over whichever branch is
        // shown, error or content.
        Box {
            // An error replaces the whole content column. Retry sends RequestRecipe, the same event
            // that pull-to-refresh sends.
            if (state.error != null) {
                // Main navigation is passed as a function reference to NavDispatcher, so the error
                // view can leave the screen without going through onEvent.
                state.error.actionStateContent(
                    onMain = NavDispatcher::navigateToMain,
                    onReload = { onEvent(RandomRecipeEvent.RequestRecipe) }
                )
            } else {
                // pullRefresh sits outside verticalScroll so it wraps the scrolling content.
                // Padding comes after the scroll, so it is applied inside the scrolled area and
                // scrolls with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(refreshState)
                        .verticalScroll(rememberScrollState())
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp)
                ) {
                    // Fixed 24dp gap above the first item, whether that is the banner or the
                    // navigation row.
                    Spacer(Modifier.height(24.dp))

                    // Show Notification Banner if has to be shown
                    if (state.shouldShowHint) {
                        // Dismissing sends HideHint; the banner disappears only once the state
                        // comes back with shouldShowHint false.
                        Notification(onDismiss = { onEvent(RandomRecipeEvent.HideHint) })
                        // This spacer lives inside the if, so its 32dp gap goes away together with
                        // the banner.
                        Spacer(Modifier.height(32.dp))
                    }

                    // Box stacks LoadingOverlay on top of the content column rather than placing
                    // it below.
                    Box {
                        Column {
                            // The navigation row is hidden while loading, so previous/next cannot
                            // be pressed during a request.
                            if (!state.isLoading) {
                                // Next sends RequestRecipe, the same event as pull-to-refresh, but
                                // it is logged as a RIGHT_ARROW CLICK rather than a SWIPE.
                                // Previous logs a LEFT_ARROW click and is enabled only when
                                // hasPreviousRecipe is true.
                                RandomRecipeNavigation(
                                    modifier = Modifier.fillMaxWidth(),
                                    onPreviousClick = {
                                        randomRecipeAnalytics.onEvent(
                                            Interaction.Event.ElementInteraction(
                                                Interaction.ElementKind.LEFT_ARROW,
                                                InteractionEvent.CLICK
                                            )
                                        )
                                        onEvent(RandomRecipeEvent.ShowPreviousRecipe)
                                    },
                                    onNextClick = {
                                        randomRecipeAnalytics.onEvent(
                                            Interaction.Event.ElementInteraction(
                                                Interaction.ElementKind.RIGHT_ARROW,
                                                InteractionEvent.CLICK
                                            )
                                        )
                                        onEvent(RandomRecipeEvent.RequestRecipe)
                                    },
                                    isPreviousEnabled = state.hasPreviousRecipe
                                )
                                // 16dp gap between the navigation row and the recipe area; it is
                                // skipped while loading, along with the row.
                                Spacer(Modifier.height(16.dp))
                            }

                            // Explicit true/false checks on the nullable isBlocked pick the
                            // branch. Loading gives neither. A null randomRecipe gives neither, so
                            // the box stays empty. isBlocked true gives the placeholder, and false
                            // gives the card.
                            Box(modifier = Modifier.fillMaxSize()) {
                                if (!state.isLoading && state.randomRecipe?.isBlocked == true) {
                                    RandomRecipePlaceholder()
                                } else if (!state.isLoading && state.randomRecipe?.isBlocked == false) {
                                    // Reached only when randomRecipe is non-null and not blocked,
                                    // so the card's null return does not apply on this path.
                                    RandomRecipeCard(
                                        state = state,
                                        onEvent = onEvent,
                                        analytics = randomRecipeAnalytics
                                    )
                                }
                            }
                            // Trailing 16dp gap, always kept, so the bottom spacing stays the same
                            // in every loading and recipe case.
                            Spacer(Modifier.height(16.dp))
                        }

                        // Placed after the column in the same Box, so it draws above the
                        // navigation and card.
                        LoadingOverlay(isLoading = state.isLoading)
                    }
                }
            }

            // Drawn last in the outer Box so it overlays both the error view and the content;
            // refreshState ties it to the pullRefresh gesture on the column.
            PullRefreshIndicator(
                refreshing = isRefreshing.value,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * App bar with the screen title; the caller turns the back click into RandomRecipeEvent.Close.
 */
@Composable
private fun RandomRecipeTopBar(
    onBackClick: () -> Unit
) {
    TopBar(
        title = stringResource(RandomRecipeStrings.screenTitle),
        onBack = onBackClick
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
    // A single lambda is shared by the card and the button, so both log a RECIPE click and then
    // send OpenRecipe.
    val onRecipeClick = {
        analytics.onEvent(
            Interaction.Event.ElementInteraction(
                Interaction.ElementKind.RECIPE,
                InteractionEvent.CLICK
            )
        )
        onEvent(RandomRecipeEvent.OpenRecipe)
    }

    // The elvis return exits the whole composable inside Column's content lambda, so nothing after
    // it is emitted.
    Column {
        // Recipe Card
        // If no Recipe Loaded, don't show the card nor the button
        RecipeDetails(
            modifier = Modifier.withTestTag("RandomRecipeCard"),
            recipeData = state.randomRecipe ?: return,
            onClick = onRecipeClick
        )
        // 16dp gap between the recipe card and the button below it.
        Spacer(Modifier.height(16.dp))

        // Recipe Button
        RecipeButton(onClick = onRecipeClick)
    }
}
