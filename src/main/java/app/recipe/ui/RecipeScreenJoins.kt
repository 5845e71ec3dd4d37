package app.recipe.ui

import analytics.ClickLocation
import analyticsevents.AnalyticsEvent2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.author.toAuthorDto
import app.comments3.CommentItem
import app.comments3.blockedCommentsBlock
import app.dialog.ConfirmationDialog
import app.dispatch3.breadcrumbs
import app.materials.ui.MaterialAuthor
import app.rating.ui.RatingWithContent
import app.recipe.details.RecipeState
import app.recipe.effects.RatingEffect
import app.recipe.effects.RecipeEffect2
import app.recipe.effects.RecipeEvent
import app.recipe.effects.ScreenEvent
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.shopping.ButtonState
import app.edge.EdgePosition
import app.edge.IngredientsBlock
import app.ui.card.ClickerButtons
import app.ui.components3.StyledText
import ingredients.IngredientScaler
import ru.x5.food.R
import testing.withTestTag
import ui2.AppTheme

/*
 * The recipe screen's blocks that RecipeContentView lays out, each joined to the store through the
 * screen's events (RecipeEvent / RecipeEffect2 / ScreenEvent / RatingEffect, as dispatchRecipeEffect
 * maps them): the favourite in the top bar (RecipeTopAppBar), the header (date, share, breadcrumbs,
 * video, the author with following, unblocking and the tooltip), portions, the rating block, the
 * comments block with its remove dialog, and the shopping-list dialog and error.
 */

/** The favourite button's click as the top bar sends it (RecipeTopAppBar's onShare slot). */
internal fun favoriteClick(onEvent: (RecipeEffect2) -> Unit) =
    onEvent(RecipeEvent.FavoriteClick(ClickLocation.NAVBAR, AnalyticsLocation.NAVBAR))

/** Date, share, favourites count, breadcrumbs (a tap searches by it) and the video's button. */
@Composable
internal fun RecipeHeaderExtras(state: RecipeState, onEvent: (RecipeEffect2) -> Unit) {
    val info = state.recipeInfo
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            info.date?.let {
                StyledText(modifier = Modifier.weight(1f).withTestTag("RecipeDate"), text = it, style = AppTheme.typography.caption)
            }
            if (state.uiState.totalFavorite > 0) {
                StyledText(
                    modifier = Modifier.withTestTag("RecipeFavoritesCount"),
                    text = stringResource(R.string.recipe_favorites_count, state.uiState.totalFavorite),
                    style = AppTheme.typography.caption,
                )
            }
        }
        info.url?.let { url ->
            TextButton(onClick = { onEvent(RecipeEvent.ShareClick(url)) }) { Text(stringResource(R.string.share), color = AppTheme.colors.link) }
        }
        if (info.videoCover != null) {
            TextButton(modifier = Modifier.withTestTag("RecipeVideoButton"), onClick = { onEvent(RecipeEvent.ShowDialog(info.recipeId, "recipe")) }) {
                Text(stringResource(R.string.recipe_watch_video), color = AppTheme.colors.link)
            }
        }
    }
    if (info.breadcrumbs.isNotEmpty()) {
        breadcrumbs(breadcrumbs = info.breadcrumbs, onClick = { onEvent(RecipeEvent.BreadcrumbClick(it)) })
    }
}

/**
 * The author (MaterialAuthor: a tap opens the profile, the button follows or unfollows), the
 * subscribe tooltip while the store shows it, or the blocked mark with unblocking.
 */
@Composable
internal fun RecipeAuthorBlock(state: RecipeState, onEvent: (RecipeEffect2) -> Unit) {
    val author = state.recipeInfo.author ?: return
    if (state.uiState.blocked) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            StyledText(modifier = Modifier.weight(1f), text = stringResource(R.string.author_blocked), style = AppTheme.typography.body)
            TextButton(modifier = Modifier.withTestTag("RecipeAuthorUnblock"), onClick = { onEvent(RecipeEffect2.BlockAuthor(author.id, false)) }) {
                Text(stringResource(R.string.unblock), color = AppTheme.colors.link)
            }
        }
        return
    }
    val dto = author.toAuthorDto()
    MaterialAuthor(
        author = dto,
        currentUserId = state.userInteraction.currentUserId,
        isFollow = false,
        onSubscribeClick = { onEvent(RecipeEvent.SubscribeClick(dto, null, null)) },
        onAuthorClick = { onEvent(RecipeEffect2.MaterialCardClick(author.id, null, null)) },
    )
    if (state.userInteraction.shouldShowTooltip) {
        LaunchedEffect(Unit) { onEvent(RecipeEvent.TooltipShown) }
        Column(Modifier.padding(horizontal = 16.dp).withTestTag("RecipeAuthorTooltip")) {
            StyledText(text = stringResource(R.string.author_card_tooltip_title), style = AppTheme.typography.subtitle)
            StyledText(text = stringResource(R.string.author_card_tooltip_text), style = AppTheme.typography.caption)
        }
    }
}

/** The portions counter over the ingredients (IncreasePortions / DecreasePortions). */
@Composable
internal fun RecipePortionsBlock(state: RecipeState, onEvent: (RecipeEffect2) -> Unit) {
    val portions = state.preparation.portions
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        StyledText(modifier = Modifier.weight(1f), text = stringResource(R.string.portions_label), style = AppTheme.typography.body)
        ClickerButtons(
            count = portions,
            onIncrease = { onEvent(RecipeEvent.IncreasePortions) },
            onDecrease = { onEvent(RecipeEvent.DecreasePortions) },
            decreaseEnabled = portions > 1,
        )
    }
}

/** The block's amounts for the chosen portions (each ingredient's are given for the recipe's servings). */
internal fun IngredientsBlock.forPortions(portions: Int) = copy(ingredients = IngredientScaler.forPortions(ingredients, portions))

/**
 * The rating block (RatingWithContent: title, the stars, the total and count, loading); a star
 * opens the rating sheet with it; the user's rating can be removed; a failed load can be retried.
 */
@Composable
internal fun RecipeRatingBlock(state: RecipeState, onEvent: (RecipeEffect2) -> Unit) {
    val rating = state.userInteraction.rating
    RatingWithContent(state = rating, content = { onEvent(RecipeEvent.RateClick(it)) })
    if (rating.isError) {
        TextButton(modifier = Modifier.padding(horizontal = 16.dp).withTestTag("RecipeRatingRetry"), onClick = { onEvent(RatingEffect.Load) }) {
            Text(stringResource(R.string.retry), color = AppTheme.colors.link)
        }
    } else if (rating.userRate > 0 && !rating.isLoading) {
        TextButton(modifier = Modifier.padding(horizontal = 16.dp).withTestTag("RecipeRatingRemove"), onClick = { onEvent(RatingEffect.Remove) }) {
            Text(stringResource(R.string.recipe_rating_remove), color = AppTheme.colors.link)
        }
    }
}

/**
 * The comments block while the config enables comments: the title with the count, the loaded
 * comments (CommentItem; an own comment's remove asks the dialog, a blocked author's comment can
 * be unblocked), the error, and the way to all comments.
 */
internal fun LazyListScope.recipeCommentsBlock(state: RecipeState, onEvent: (RecipeEffect2) -> Unit) {
    if (!state.uiState.isCommentsEnabled) return
    val interaction = state.userInteraction
    item {
        StyledText(
            modifier = Modifier.padding(16.dp).withTestTag("RecipeCommentsTitle"),
            text = stringResource(R.string.comments_title) + " " + interaction.totalComments,
            style = AppTheme.typography.h6,
        )
    }
    items(interaction.comments, key = { it.id }) { comment ->
        val authorId = comment.score
        if (comment.isBlocked && authorId != null) {
            // The comment's author is its score (as CommentItem's menu reads it), unblocking marks
            // it hidden while it runs.
            blockedCommentsBlock(isLoading = comment.isHidden) { onEvent(RecipeEffect2.BlockAuthor(authorId, true)) }
        } else {
            CommentItem(
                comment = comment,
                onLinkClick = { onEvent(RecipeEvent.LinkClick(it)) },
                onDismiss = { onEvent(RecipeEvent.CommentRemoveRequest(comment.id)) },
                showMenu = true,
                analyticsScreen = Screen.RECIPE,
            )
        }
    }
    if (interaction.hasCommentsError) {
        item { StyledText(modifier = Modifier.padding(16.dp), text = stringResource(R.string.comments_error_message), style = AppTheme.typography.body) }
    }
    item {
        TextButton(
            modifier = Modifier.padding(horizontal = 8.dp).withTestTag("RecipeAllComments"),
            onClick = { onEvent(RecipeEffect2.LocationClick(AnalyticsEvent2.Location.ALL_COMMENTS)) },
        ) { Text(stringResource(R.string.recipe_all_comments), color = AppTheme.colors.link) }
    }
}

/** The shopping-list button's label as the store's state says. */
@Composable
internal fun shoppingListLabel(state: ButtonState): String =
    stringResource(if (state == ButtonState.GoToList) R.string.recipe_go_to_shopping_list else R.string.ingredients_button_text)

/** The order button's label: the basket once the products are in it. */
@Composable
internal fun orderLabel(state: EdgePosition): String =
    stringResource(if (state is EdgePosition.End) R.string.cart_state_primary_button else R.string.recipe_order_title)

/**
 * The dialogs the store's state asks for: removing a comment (RemoveComment, or the request
 * withdrawn), the shopping list's "added" dialog (to the list, or closed) and its error (retry, or
 * cleared).
 */
@Composable
internal fun RecipeDialogs(state: RecipeState, onEvent: (RecipeEffect2) -> Unit) {
    ConfirmationDialog(
        isVisible = state.userInteraction.commentToRemove != null,
        onDismiss = { onEvent(RecipeEvent.CommentRemoveRequest(null)) },
        onConfirm = { onEvent(RecipeEvent.RemoveComment) },
    )
    val list = state.userInteraction.shoppingListState
    if (list.showDialog) {
        AlertDialog(
            onDismissRequest = { onEvent(ScreenEvent.Back) },
            title = { Text(stringResource(R.string.recipe_products_added_to_list)) },
            confirmButton = { TextButton(onClick = { onEvent(ScreenEvent.Refresh) }) { Text(stringResource(R.string.profile_shopping_list)) } },
            dismissButton = { TextButton(onClick = { onEvent(ScreenEvent.Back) }) { Text(stringResource(R.string.i_understand)) } },
        )
    } else if (list.error != null) {
        AlertDialog(
            onDismissRequest = { onEvent(ScreenEvent.Dismiss) },
            title = { Text(stringResource(R.string.error_default)) },
            confirmButton = { TextButton(onClick = { onEvent(ScreenEvent.Retry) }) { Text(stringResource(R.string.retry)) } },
            dismissButton = { TextButton(onClick = { onEvent(ScreenEvent.Dismiss) }) { Text(stringResource(R.string.label_act_cancel)) } },
        )
    }
}

/** "Show all" under the read-more list (the store opens the search). */
@Composable
internal fun ReadMoreAllButton(onClick: () -> Unit) {
    Text(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp).withTestTag("RecipeReadMoreAll"),
        text = stringResource(R.string.recipe_read_more_all),
        color = AppTheme.colors.primary,
    )
}
