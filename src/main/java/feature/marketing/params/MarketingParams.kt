package feature.marketing.params

/**
 * Injection parameters of the advertiser store: the material id and type, or an image path.
 */
data class MarketingParams(
    val id: Int?,
    val type: String,
    val imagePath: String,
)
