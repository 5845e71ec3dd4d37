/*
 * Renders one article item inside a themed surface and overlays a tinted badge on its top-end
 * corner. The caller's click callbacks go unchanged into a MarkupConfig, together with an
 * analytics config built from the material type and analytics screen. The article's own Content
 * then draws the body and routes clicks through that config. The Box stacks its children, so the
 * badge is drawn over the content instead of being placed after it.
 */
package app.recipe.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsEvent.EventLocation
import app.food.materials.ArticleItem
import app.markup.config.AnalyticsConfig
import app.markup.config.MarkupConfig
import app.markup.config.MaterialInfo
import app.materials4.MaterialType
import app.screens.Screen
import app.ui.components.AppSurface
import icons.AppIcons
import ui2.AppTheme

@Composable
fun AdviceScreen(
    modifier: Modifier = Modifier,
    advice: ArticleItem,
    onMaterialClick: (MaterialType) -> Unit = {},
    onMaterialMarketingClick: (MaterialType, Screen, Int) -> Unit,
    onImageMarketingClick: (Screen) -> Unit,
    materialType: MaterialType,
    analyticsScreen: Screen
) {
    AppSurface(
        modifier = modifier,
        color = AppTheme.colors.background,
        border = null
    ) {
        // The Box repeats the surface background, so the area behind both the article and the
        // badge stays the theme background colour.
        Box(modifier = Modifier.background(AppTheme.colors.background)) {
            // The end padding is 32.dp, wider than the other sides, so text stays clear of the
            // badge column: 8.dp badge padding plus a 24.dp icon is 32.dp.
            advice.Content(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 32.dp, bottom = 16.dp),
                MarkupConfig(
                    MaterialInfo(materialType),
                    onMaterialClick,
                    onMaterialMarketingClick,
                    onImageMarketingClick,
                    analyticsConfig = AnalyticsConfig(
                        0,
                        materialType.id,
                        materialType.value,
                        analyticsScreen,
                        EventLocation.CONTENT.value
                    )
                )
            )
            // Tinted icon pinned to the top-end corner
            Image(
                painter = painterResource(AppIcons.adviceBadge),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.icon)
            )
        }
    }
}
