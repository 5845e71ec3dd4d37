/*
 * Lays out a product's markup content, then optional section headings, all read from a
 * ProductState. When content is present, it is rendered with a MarkupConfig that bundles a video
 * setup keyed by the product id, the three click callbacks and an analytics context. Only the
 * nutrition and pfc headings are drawn here, each shown only when its data exists.
 */
package app.detail.ui

import analytics.FeedEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.markup.config.AnalyticsConfig
import app.markup.config.MarkupConfig
import app.markup.config.VideoConfig
import app.ui.components3.StyledText as styledText
import markup.ContentType
import markup.MarkupGalleryImage
import app.materials4.MaterialType
import app.materials4.ProductMaterialType
import product.ProductState
import productresources.ProductStrings
import app.screens.Screen
import ui2.AppTheme

/**
 * Only onMaterialMarketingClick has a no-op default; callers must always supply the image and
 * generic marketing callbacks.
 */
@Composable
fun ProductDetailsSection(
    modifier: Modifier = Modifier,
    state: ProductState,
    onMaterialMarketingClick: (MaterialType) -> Unit = {},
    onImageMarketingClick: (MarkupGalleryImage) -> Unit,
    onMarketingClick: (String, String, String) -> Unit,
) {
    Column(modifier) {
        // The box is emitted even when content is null, so its 32dp bottom padding still takes
        // space above the headings.
        Box(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 32.dp)) {
            // Reading content once into a local lets the null check narrow its type for the Render
            // call.
            val content = state.content
            if (content != null) {
                // The first four arguments are positional and must match MarkupConfig's parameter
                // order; the analytics context passes 0, the product id, the PRODUCT content type
                // and screen, and the CONTENT event location.
                val config = MarkupConfig(
                    VideoConfig(ProductMaterialType(state.id)),
                    onMaterialMarketingClick,
                    onMarketingClick,
                    onImageMarketingClick,
                    analyticsConfig = AnalyticsConfig(
                        0,
                        state.id,
                        ContentType.PRODUCT.value,
                        Screen.PRODUCT,
                        FeedEvent.EventLocation.CONTENT.value,
                    ),
                )
                // The content fills the padded box, so its width is the screen width minus 32dp of
                // horizontal padding.
                content.Render(Modifier.fillMaxSize(), config)
            }
        }
        // The nutrition heading depends on a null check, while the pfc heading below depends on
        // the list being non-empty.
        if (state.nutrition != null) {
            styledText(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                androidx.compose.ui.res.stringResource(ProductStrings.nutritionTitle),
                AppTheme.typography.title,
            )
        }
        if (state.pfcPer100Grams.isNotEmpty()) {
            styledText(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                androidx.compose.ui.res.stringResource(ProductStrings.pfcTitle),
                AppTheme.typography.title,
            )
        }
    }
}
