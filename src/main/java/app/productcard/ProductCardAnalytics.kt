package app.productcard

/**
 * Product card analytics (implementation: AnalyticsTracker, bound in productCardModule).
 */
interface ProductCardAnalytics {
    fun trackStickyAddClick(productId: Int)

    fun trackContentActionShare(productId: Int)
}
