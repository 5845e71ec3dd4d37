/*
 * Lays out a product's marketing detail view from a ProductState, top to bottom: the cover image,
 * optional advertiser info, then a padded column with the title, social buttons, rendered markup
 * and nutrition summary. The optional sections appear only when their state fields are present.
 * Every click and action is forwarded to the caller's callbacks and is not handled here. The same
 * image-click callback serves both the cover and images inside the markup, and materialType
 * reaches both the cover and the markup's embed config.
 */
package app.detail.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.FeedEvent
import app.compose.ui.renderMaterialLinkContent
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.markup.config.ParagraphViewConfig
import app.materials4.MaterialType
import app.screens.Screen
import app.ui.card.SocialButtons
import feature.marketing.ui.AdvertisersInfoView
import markup.ContentType
import product.ProductState
import text.formattedText
import ui2.AppTheme

@Composable
fun MarketingContent(
    modifier: Modifier = Modifier,
    state: ProductState,
    onTitleChanged: (MaterialType) -> Unit = {},
    onBackAction: () -> Unit = {},
    onDismissAction: () -> Unit = {},
    onImageMarketingClick: (String) -> Unit,
    onMaterialMarketingClick: (String, Int) -> Unit,
    onConfirmAction: () -> Unit = {},
    materialType: MaterialType,
) {
    Column(modifier = modifier) {
        val imageCover = state.imageCover
        // When the cover or its url is null, onImageMarketingClick receives an empty string
        // instead of null.
        renderMaterialLinkContent(
            imageCover = imageCover,
            onImageClick = { onImageMarketingClick(state.imageCover?.url ?: "") },
            materialType = materialType,
        )
        val advertisersInfo = state.advertisersInfo?.advertisersInfo
        // The == true check treats a null info object and a null list the same as an empty list,
        // so in all three cases both the view and its 4 dp spacer are skipped.
        if (advertisersInfo?.isNotEmpty() == true) {
            Spacer(Modifier.height(4.dp))
            AdvertisersInfoView(
                modifier = Modifier.padding(end = 8.dp).align(Alignment.End),
                infoList = advertisersInfo,
            )
        }
        Spacer(Modifier.height(24.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            val title = state.title
            // The 24 dp gap below the title is added only together with the title, so a missing
            // title leaves a single 24 dp gap above the social buttons.
            if (title != null) {
                formattedText(text = title, style = AppTheme.typography.headline)
                Spacer(Modifier.height(24.dp))
            }
            // Reactions show only when they are enabled and not loading. For example, enabled with
            // a load in progress gives false, so they stay hidden until loading ends.
            SocialButtons(
                reactions = state.reactions,
                isReactionsVisible = state.isReactionsEnabled && !state.isReactionsLoading,
                isBookmarked = state.isBookmarked,
                shareLink = state.shareLink,
                onBackAction = onBackAction,
                onConfirmAction = onConfirmAction,
                onDismissAction = onDismissAction,
            )
            Spacer(Modifier.height(24.dp))
            val markup = state.markup
            // Markup renders only when present. Its config carries the product id, the PRODUCT
            // content type and the PRODUCT screen for analytics, along with the same title,
            // material and image callbacks this composable receives.
            if (markup != null) {
                markup.render(
                    modifier = Modifier.padding(bottom = 24.dp),
                    markupConfig = MarkupConfig(
                        embedEvmeVioViewConfig = EmbedEvmeVioViewConfig(materialType = materialType),
                        onTitleChanged = onTitleChanged,
                        onMaterialMarketingClick = onMaterialMarketingClick,
                        onImageClick = onImageMarketingClick,
                        paragraphViewConfig = ParagraphViewConfig(3),
                        analyticsConfig = AnalyticsConfig(
                            0,
                            state.productId,
                            ContentType.PRODUCT.value,
                            Screen.PRODUCT,
                            FeedEvent.EventLocation.CONTENT.value,
                        ),
                    ),
                )
            }
            val nutritionSummary = state.nutritionSummary
            // The nutrition summary comes last, and its type field is passed on as
            // amountColorType.
            if (nutritionSummary != null) {
                NutritionSummaryContent(
                    amount = nutritionSummary.amount,
                    label = nutritionSummary.label,
                    title = nutritionSummary.title,
                    amountColorType = nutritionSummary.type,
                    modifier = Modifier.padding(bottom = 32.dp),
                )
            }
        }
    }
}
