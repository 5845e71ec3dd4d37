/*
 * Holds the analytics block nested in an order, decoded with kotlinx.serialization.
 */
package ru.x5.network.store.models.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both revenue figures are kept as strings, and only the one without discounts accepts null.
 */
@Serializable
data class StoreOrderAnalyticsDTO(
    @SerialName("t_revenue")
    val tRevenue: String,
    @SerialName("t_revenue_no_discounts")
    val tRevenueNoDiscounts: String?
)
