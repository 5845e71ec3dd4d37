package app.productcard

/**
 * Product card analytics (implementation: AnalyticsTracker, bound in productCardModule).
 */
interface AddProductButton {
    fun trackStickyAddClick(productId: Int)

    fun trackContentActionShare(productId: Int)
}
