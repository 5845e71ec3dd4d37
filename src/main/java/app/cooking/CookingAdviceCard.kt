/*
 * Renders a step's advice markup inside a tinted card, with a decorative icon pinned to the card's
 * top-right corner. The markup draws itself through its own render call. That call receives one
 * configuration holding the recipe as the marketing material, the three click callbacks, the
 * advice typography and the analytics values. Taps on links inside the markup are not handled
 * here; they go straight back to the caller through those callbacks.
 */
package app.cooking

import app.screens.Screen as AnalyticsScreen
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.card.AppCard
import icons.AppIcons
import markup.MarketingAnalytics
import markup.MarketingMaterial
import markup.MarkupParams
import markup.MarkupStyle
import app.materials4.MaterialType
import app.materials4.RecipeMaterialType
import app.recipe.details.RecipeInfo
import markup.Markup
import testing.withTestTag
import ui2.AppTheme
import app.analytics2.FeedEvent3

@Composable
internal fun CookingAdviceCard(
    modifier: Modifier = Modifier,
    advice: Markup,
    onClick: (materialType: MaterialType) -> Unit = {},
    onMaterialMarketingClick: (materialType: MaterialType, stepId: String) -> Unit,
    onImageMarketingClick: (marketingId: String?) -> Unit,
    recipeInfo: RecipeInfo
) {
    // Built from the recipe id alone. The same object supplies the marketing material and the id
    // and tracking name sent to analytics, together with the author id, or 0 when the recipe has
    // no author.
    val material = RecipeMaterialType(
        id = recipeInfo.recipeId
    )

    AppCard(
        modifier = modifier.withTestTag("CookingModeAdviceCard"),
        backgroundColor = AppTheme.colors.adviceBackground,
        border = null
    ) {
        // The Box lets the icon be aligned over the rendered text. Its background repeats the card
        // colour, so the whole area matches.
        Box(
            modifier = Modifier.background(AppTheme.colors.adviceBackground, RectangleShape)
        ) {
            // The font size and line height below come from this same advice style, so the
            // markup's spans match its base text.
            val textStyle = AppTheme.typography.adviceText
            // The 32dp end padding clears the icon, which takes 8dp of padding plus its 24dp size
            // from the top-end edge, so 8 + 24 = 32dp.
            advice.render(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 32.dp, bottom = 16.dp),
                markupConfig = MarkupParams(
                    material = MarketingMaterial(material),
                    onClick = onClick,
                    onMaterialMarketingClick = onMaterialMarketingClick,
                    onImageMarketingClick = onImageMarketingClick,
                    style = MarkupStyle(
                        fontSize = AppTheme.typography.adviceText.fontSize,
                        lineHeight = AppTheme.typography.adviceText.lineHeight,
                        textStyle = textStyle
                    ),
                    analytics = MarketingAnalytics(
                        recipeInfo.author?.id ?: 0,
                        material.id,
                        material.trackingName,
                        AnalyticsScreen.COOKING_MODE,
                        FeedEvent3.EventLocation.CONTENT.value
                    )
                )
            )

            // Decorative icon in the top-right corner of the card
            Image(
                painter = painterResource(AppIcons.adviceIcon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.adviceIcon)
            )
        }
    }
}
