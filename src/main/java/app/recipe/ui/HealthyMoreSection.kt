/*
 * Shows the "Сделать полезнее" card on a recipe screen: a heading above a block of markup content.
 * The caller's Markup draws its own content, and this function passes it a MarkupConfig. That
 * config carries the recipe's material, the three click callbacks and the analytics context, so
 * media, links and events in the markup are tied to the current recipe.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics2.FeedEvent3
import app.ui.card.AppCard
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.materials4.MaterialType
import app.materials4.RecipeMaterialType
import app.recipe.details.RecipeInfo
import app.screens.Screen
import app.ui.components3.StyledText
import ui2.AppTheme
import markup.Markup

/**
 * The three click handlers go to the markup as they are; this function calls none of them itself.
 * onImageClick defaults to a no-op, so a caller may leave it out.
 */
@Composable
fun showHealthyMoreSection(
    moreHealthy: Markup,
    onImageClick: (MaterialType) -> Unit = {},
    onMarketingClick: (MaterialType, Boolean) -> Unit,
    onImageMarketingClick: (String) -> Unit,
    recipeInfo: RecipeInfo,
) {
    // Remembered keyed on recipeId, so it is recreated when recipeInfo changes to another recipeId.
    val recipeMaterial = remember(recipeInfo.recipeId) { RecipeMaterialType(recipeInfo.recipeId) }
    // The card pads itself 16dp from the screen edges here, so the caller cannot change its outer
    // spacing.
    AppCard(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
    ) {
        Column {
            StyledText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                text = "Сделать полезнее",
                style = AppTheme.typography.h6,
            )

            // The markup gets 16dp side and bottom padding, matching the heading, so its bottom
            // edge also closes the card. onImageClick becomes the video handler and
            // onImageMarketingClick the resource-link handler. When the recipe has no author,
            // userId in analytics falls back to 0.
            moreHealthy.Content(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                MarkupConfig(
                    mediaConfig = EmbedEvmeVioViewConfig(recipeMaterial),
                    onVideoClick = onImageClick,
                    onLinkClick = onMarketingClick,
                    onResourceLinkClick = onImageMarketingClick,
                    analytics = AnalyticsConfig(
                        userId = recipeInfo.author?.id ?: 0,
                        materialId = recipeMaterial.materialId,
                        recipeName = recipeMaterial.recipeName,
                        screenName = Screen.RECIPE,
                        analyticsLocation = FeedEvent3.EventLocation.CONTENT.value,
                    ),
                ),
            )
        }
    }
}
