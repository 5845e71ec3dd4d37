/*
 * Shows a recipe's "varied" card, with a localized heading over the caller's Markup content. The
 * markup gets only the recipe's media config and analytics context. No click callbacks are set, so
 * link and video taps inside it are whatever MarkupConfig does by default.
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
import app.materials4.RecipeMaterialType
import app.recipe.details.RecipeInfo
import app.recipe.strings.StringsHolder
import app.screens.Screen
import app.ui.components3.StyledText
import ui2.AppTheme
import markup.Markup

/**
 * The recipe's author id is read only for analytics. When there is no author, it becomes 0.
 */
@Composable
fun showVariedMoreSection(
    modifier: Modifier = Modifier,
    moreVaried: Markup,
    recipeInfo: RecipeInfo,
) {
    // Remembered keyed on recipeId, so it is recreated when recipeInfo changes to another recipeId.
    val recipeMaterial = remember(recipeInfo.recipeId) { RecipeMaterialType(recipeInfo.recipeId) }
    // The 16dp side padding is added after the caller's modifier, so anything the caller sets
    // comes first in the chain.
    AppCard(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
    ) {
        Column {
            // The heading comes from a string resource, unlike the hardcoded headings of the other
            // section cards.
            StyledText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
                text = androidx.compose.ui.res.stringResource(StringsHolder.variedTitle),
                style = AppTheme.typography.h6,
            )

            // The 16dp bottom padding here closes the card.
            moreVaried.Content(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                MarkupConfig(
                    mediaConfig = EmbedEvmeVioViewConfig(recipeMaterial),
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
