package markup

import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.markup.config.MarkupTextViewConfig
import app.materials4.MaterialType

/** The material the markup belongs to (its embeds and marketing clicks refer to it). */
typealias MarketingMaterial = EmbedEvmeVioViewConfig

/** Text style of the markup's text blocks (fontSize, lineHeight, textStyle). */
typealias MarkupStyle = MarkupTextViewConfig

/** Analytics of the markup's clicks: author id, material id, material type, screen, section. */
typealias MarketingAnalytics = AnalyticsConfig

/**
 * The markup config under the cooking mode's names: [onClick] opens an embedded material,
 * [onMaterialMarketingClick] reports a marketing click on [material] with its id string,
 * [onImageMarketingClick] a marketing image tap, [style] styles the text.
 */
fun MarkupParams(
    material: MarketingMaterial,
    onClick: (MaterialType) -> Unit,
    onMaterialMarketingClick: (MaterialType, String) -> Unit,
    onImageMarketingClick: (String?) -> Unit,
    style: MarkupStyle,
    analytics: MarketingAnalytics,
): MarkupConfig = MarkupConfig(
    embedEvmeVioViewConfig = material,
    onFoodruEmbedClicked = onClick,
    onMaterialMarketingClick = { _, id -> material.materialType?.let { onMaterialMarketingClick(it, id) } },
    onImageMarketingClick = onImageMarketingClick,
    markupTextViewConfig = style,
    analyticsConfig = analytics,
)
