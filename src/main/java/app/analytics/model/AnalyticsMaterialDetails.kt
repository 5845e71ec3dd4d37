package app.analytics.model

/**
 * What a material action was taken on (ScrollTracker.sendMaterialClick); value is sent as
 * materialName. Values are lowercase names, as the other analytics enums send them.
 */
enum class AnalyticsMaterialDetails(val value: String) {
    MATERIAL("material"),
    COMMENT("comment"),
    USER("user"),
}
