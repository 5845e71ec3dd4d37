/*
 * Builds the "Произвести впечатление" card of a recipe screen from a CookingImpression. From top
 * to bottom, a Column holds a heading, then an optional 200dp clickable image, then the
 * impression's markup section, then an optional marketing block. The image shows only when
 * subtitle is set, and the marketing block only when marketing is set. One RecipeMaterialType,
 * remembered per recipe, feeds the markup media, its analytics and the marketing block, so all
 * three refer to the same recipe.
 */
package app.recipe.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics2.FeedEvent3
import app.ui.card.AppCard
import app.edge.CookingImpression
import app.imageloader2.AsyncImage
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.materials4.MaterialType
import app.materials4.RecipeMaterialType
import app.recipe.details.RecipeInfo
import app.screens.Screen
import marketing.MarketingBadge
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * This function owns no click handling. Each callback is only passed on to the image, the badge,
 * the markup or the marketing block. onRecipeClick is the only one with a no-op default.
 */
@Composable
fun recipeDetailsContent(
    modifier: Modifier = Modifier,
    impression: CookingImpression,
    onImageClick: (MaterialType) -> Unit,
    onRecipeClick: (String) -> Unit = {},
    onImageMarketingClick: (String) -> Unit,
    onMaterialMarketingClick: (MaterialType, Boolean) -> Unit,
    recipeInfo: RecipeInfo,
) {
    // Remembered keyed on recipeId, so it is recreated when recipeInfo changes to another recipeId.
    val recipeMaterial = remember(recipeInfo.recipeId) { RecipeMaterialType(recipeInfo.recipeId) }
    // Unlike the other section cards, this one takes the caller's modifier and adds no side
    // padding, so the caller sets the outer spacing.
    AppCard(
        modifier = modifier.fillMaxWidth(),
    ) {
        Column {
            StyledText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                text = "Произвести впечатление",
                style = AppTheme.typography.h6,
            )

            // The value is copied into a local so that the null check smart-casts it to non-null
            // inside the lambdas below.
            val subtitle = impression.subtitle
            if (subtitle != null) {
                // In the chain, padding comes after height(200.dp), so the 12dp bottom and 16dp
                // side gaps fall inside that 200dp.
                AppCard(
                    modifier = Modifier
                        .height(200.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    cornerRadius = 20.dp,
                ) {
                    Box {
                        // subtitle is used both as the image source and as the value passed to the
                        // click callbacks.
                        AsyncImage(
                            Modifier.clickable { onImageMarketingClick(subtitle) },
                            subtitle,
                        )
                        // Action button in the top end corner of the image
                        if (impression.hasImageAction) {
                            // The badge and the image report the same subtitle, but to different
                            // callbacks. Tapping the badge calls onRecipeClick, and tapping the
                            // rest of the image calls onImageMarketingClick.
                            MarketingBadge(
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 12.dp, end = 12.dp),
                                { onRecipeClick(subtitle) },
                            )
                        }
                    }
                }
            }

            // With no author, userId is 0.
            val config = AnalyticsConfig(
                userId = recipeInfo.author?.id ?: 0,
                materialId = recipeMaterial.materialId,
                recipeName = recipeMaterial.recipeName,
                screenName = Screen.RECIPE,
                analyticsLocation = FeedEvent3.EventLocation.CONTENT.value,
            )
            // Here resource links in the markup go to onRecipeClick, not to onImageMarketingClick
            // as in the healthy-more section. The image's own click is the only place that uses
            // onImageMarketingClick.
            impression.section.Content(
                Modifier.padding(horizontal = 16.dp),
                MarkupConfig(
                    mediaConfig = EmbedEvmeVioViewConfig(recipeMaterial),
                    onVideoClick = onImageClick,
                    onLinkClick = onMaterialMarketingClick,
                    onResourceLinkClick = onRecipeClick,
                    analytics = config,
                ),
            )

            // The value is read once into a local so that the null check smart-casts it for the
            // call below.
            val marketing = impression.marketing
            if (marketing != null) {
                // The block gets the same recipeMaterial and screen as the markup, so its events
                // match the rest of the card.
                MarketingBlock(
                    Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    marketing,
                    onImageClick,
                    onMaterialMarketingClick,
                    onRecipeClick,
                    recipeMaterial,
                    Screen.RECIPE,
                )
            }
            // Neither the markup nor the marketing block has bottom padding, so this spacer gives
            // the card its 16dp bottom gap in both cases.
            Spacer(Modifier.height(16.dp))
        }
    }
}
