/*
 * Copies the two revenue figures from the order analytics transfer object into the model
 * unchanged. InvoiceMapper calls it for the analytics of each order it maps.
 */
package app.mapping3

import app.cart2.StoreOrderAnalytics
import ru.x5.network.store.models.order.StoreOrderAnalyticsDTO as StoreOrderAnalyticsDto

internal object RangeMapper :
    Function1<StoreOrderAnalyticsDto, StoreOrderAnalytics> {

    override fun invoke(dto: StoreOrderAnalyticsDto): StoreOrderAnalytics {
        return StoreOrderAnalytics(
            tRevenue = dto.tRevenue,
            tRevenueNoDiscounts = dto.tRevenueNoDiscounts,
        )
    }
}
