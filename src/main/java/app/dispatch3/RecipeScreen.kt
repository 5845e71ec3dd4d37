/*
 * Builds the recipe detail screen as one vertical Compose column: author header, optional labels
 * and breadcrumbs, title, rating, social buttons, the markup body and a collection card. Each user
 * interaction becomes a RecipeEvent handed to the single onEvent callback, and the only local
 * state is a RecipeMaterialType remembered per recipe id. The whole layout sits inside
 * TooltipWrapper, whose tooltip state is passed down to the collection card along with the
 * optional scroll state. Displayed content comes from state.recipeInfo, while the separate
 * recipeInfo parameter supplies only the material type key and the analytics collection id.
 */
package app.dispatch3

import analytics.ClickLocation
import analytics.SocialAnalytics
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import authorui.AuthorHeader
import collectionui.CollectionCard
import labels.LabelsRow
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.markup.config.ParagraphViewConfig
import app.materials4.RecipeMaterialType
import ratingui.RatingSummary
import app.recipe.details.RecipeInfo
import app.recipe.details.RecipeState
import recipeevents.RecipeAction
import app.recipe.effects.RecipeEvent
import recipeevents.RecipeNavigation
import app.screens.Screen
import app.ui.card.SocialButtons
import testing.withTestTag as automationTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.tooltip.TooltipState
import tooltip.TooltipWrapper
import app.screens.AnalyticsLocation
import app.materials4.MaterialType
import uiutils.noRippleClickable
import uiutils.scrollFraction

/**
 * Stateless screen: callers own RecipeState and react to the events; onEvent defaults to a no-op,
 * so interactions are dropped unless a handler is passed.
 */
@Composable
fun RecipeScreenKt(
    modifier: Modifier = Modifier,
    state: RecipeState,
    onEvent: (RecipeEvent) -> Unit = {},
    recipeInfo: RecipeInfo,
    scrollState: ScrollState? = null
) {
    // Created once per recipe id and shared by the header and the markup analytics
    val materialType = remember(recipeInfo.id) { RecipeMaterialType(recipeInfo.id) }

    // The same showTooltip flag that enables the wrapper is also passed to the collection card, so
    // both switch together.
    TooltipWrapper(enabled = state.uiState.showTooltip) { tooltipState ->
        Column(modifier) {
            // When the author or its link is null, the tap still sends OpenLink, carrying null.
            AuthorHeader(
                author = state.recipeInfo.author,
                badge = state.recipeInfo.authorBadge,
                onAuthorClick = { onEvent(RecipeNavigation.OpenLink(state.recipeInfo.author?.link)) },
                materialType = materialType
            )

            // takeIf maps an empty list to null, so a null list and an empty list both skip the
            // row and its 4dp spacer.
            val labels = state.userState.labels?.items?.takeIf { it.isNotEmpty() }
            if (labels != null) {
                Spacer(Modifier.height(4.dp))
                LabelsRow(Modifier.padding(end = 8.dp).align(Alignment.End), labels)
            }
            Spacer(Modifier.height(24.dp))

            Column {
                // The breadcrumb trail and its 12dp gap appear only for a non-empty list; tapping
                // an item forwards that item as an OpenLink event.
                if (state.recipeInfo.breadcrumbs.isNotEmpty()) {
                    Breadcrumbs(
                        Modifier.automationTag("MaterialBreadcrumbContainer"),
                        state.recipeInfo.breadcrumbs
                    ) { onEvent(RecipeNavigation.OpenLink(it)) }
                    Spacer(Modifier.height(12.dp))
                }

                // The 16dp side padding covers the title through the collection card, but not the
                // breadcrumbs above it.
                Column(Modifier.padding(horizontal = 16.dp)) {
                    val title = state.recipeInfo.title
                    if (title != null) {
                        AppText(Modifier.automationTag("MaterialTitle"), title, AppTheme.typography.headline)
                        Spacer(Modifier.height(24.dp))
                    }

                    // A missing ratingText becomes an empty label, so the summary still renders
                    // with just value and count.
                    RatingSummary(
                        value = state.uiState.rating.value,
                        count = state.uiState.rating.count,
                        label = state.recipeInfo.ratingText ?: "",
                        onClick = { onEvent(RecipeAction.OpenRating(state.recipeInfo.id)) }
                    )
                    Spacer(Modifier.height(24.dp))

                    // canFavorite is passed false while a favorite update is in progress, even if
                    // the user may favorite. Share fires only when shareData is present; otherwise
                    // the tap does nothing.
                    SocialButtons(
                        isFavorite = state.userState.isFavorite,
                        canFavorite = state.userState.canFavorite && !state.uiState.isFavoriteUpdating,
                        favoritesCount = state.userState.favoritesCount,
                        commentsCount = state.uiState.commentsCount,
                        onFavoriteClick = {
                            onEvent(
                                RecipeAction.FavoriteClick(
                                    ClickLocation.ADD_TO_FAVORITE,
                                    AnalyticsLocation.UNDER_TITLE
                                )
                            )
                        },
                        onCommentsClick = {
                            onEvent(RecipeEvent.OpenComments(SocialAnalytics.Placement.UNDER_TITLE))
                        },
                        onShareClick = {
                            state.recipeInfo.shareData?.let { onEvent(RecipeAction.Share(it)) }
                        }
                    )
                    Spacer(Modifier.height(24.dp))

                    val markup = state.recipeInfo.markup
                    if (markup != null) {
                        // The first three callbacks are positional and route markup taps to
                        // material, entity and generic action events. In the analytics config, a
                        // recipe with no collection reports collection id 0.
                        markup.Content(
                            config = MarkupConfig(
                                EmbedEvmeVioViewConfig(materialType),
                                { onEvent(RecipeNavigation.OpenMaterial(it)) },
                                { position, type -> onEvent(RecipeNavigation.OpenEntity(position, type)) },
                                { onEvent(RecipeAction.HandleMarkupAction(it)) },
                                paragraphConfig = ParagraphViewConfig(3),
                                analyticsConfig = AnalyticsConfig(
                                    recipeInfo.collection?.id ?: 0,
                                    materialType.id,
                                    materialType.typeName,
                                    MaterialType.RECIPE,
                                    Screen.Section.CONTENT.key
                                )
                            )
                        )
                        Spacer(Modifier.height(24.dp))
                    }

                    // When there is no collection, CollectionBlock draws nothing, but the 24dp
                    // spacer after it is still added.
                    CollectionBlock(state, onEvent, tooltipState, scrollState)
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * Renders the collection card only when the recipe has a collection; scrollState may be null and
 * is forwarded unchanged to scrollFraction.
 */
@Composable
private fun CollectionBlock(
    state: RecipeState,
    onEvent: (RecipeEvent) -> Unit,
    tooltipState: TooltipState,
    scrollState: ScrollState? = null
) {
    val collection = state.recipeInfo.collection
    if (collection != null) {
        // Three events leave this card. The unnamed callback opens collections with all three
        // arguments null. The open button sends this collection's id. Close sends DismissCard.
        CollectionCard(
            Modifier.noRippleClickable(onClick = {
                // Reports how far the screen was scrolled when the card was tapped
                onEvent(RecipeAction.CardClick(scrollFraction(scrollState)))
            }),
            collection,
            state.uiState.collectionPosition,
            state.uiState.showTooltip,
            tooltipState,
            { onEvent(RecipeAction.OpenCollections(null, null, null)) },
            onOpenClick = { onEvent(RecipeEvent.OpenCollection(collection.id, null, null)) },
            onCloseClick = { onEvent(RecipeAction.DismissCard) }
        )
    }
}
