/*
 * Carries order revenue figures as strings; the no-discount figure may be null.
 */
package app.cart2

data class StoreOrderAnalytics(
    val tRevenue: String,
    val tRevenueNoDiscounts: String?
)
