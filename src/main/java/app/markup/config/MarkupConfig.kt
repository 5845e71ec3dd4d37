/*
 * Bundles the callbacks and per-element view configs that markup rendering receives. The embed
 * config and analytics config have no defaults, so every construction must supply them. The header
 * tracker and web-view link handler stay null unless given, and the other callbacks default to
 * no-ops.
 */
package app.markup.config

import app.materials4.MaterialType

data class MarkupConfig(
    val embedEvmeVioViewConfig: EmbedEvmeVioViewConfig,
    val onFoodruEmbedClicked: (MaterialType) -> Unit = {},
    val onMaterialMarketingClick: (Int, String) -> Unit = { _, _ -> },
    val onImageMarketingClick: (String) -> Unit = {},
    val webViewLinkHandler: ((String, String) -> Unit)? = null,
    val paragraphViewConfig: ParagraphViewConfig = ParagraphViewConfig(),
    val headerViewConfig: HeaderViewConfig = HeaderViewConfig(),
    val markupTextViewConfig: MarkupTextViewConfig = MarkupTextViewConfig(),
    val markupLinkViewConfig: MarkupLinkViewConfig = MarkupLinkViewConfig(),
    val analyticsConfig: AnalyticsConfig,
    val headerPositionsTracker: HeaderPositionsTracker? = null,
) {
    companion object {
        /**
         * Fills only the two required fields: a null embed argument and the default analytics
         * config.
         */
        fun createDefault(): MarkupConfig = MarkupConfig(
            embedEvmeVioViewConfig = EmbedEvmeVioViewConfig(null),
            analyticsConfig = AnalyticsConfig.createDefault(),
        )
    }
}
