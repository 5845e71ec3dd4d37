/*
 * Holds serializable analytics event payloads, and Purchase maps its fields to af_ and fd_ keys
 * through SerialName.
 */
package app.analytics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface NativeEvent {

    /**
     * This SerialName is the polymorphic type tag for the subclass, and the currency and
     * fdStoreType defaults are written only when the format encodes defaults.
     */
    @Serializable
    @SerialName("ru.x5.analytics.NativeEvent.Purchase")
    data class Purchase(
        @SerialName("af_order_id") val userId: String,
        @SerialName("af_price") val productsPrice: List<String>,
        @SerialName("af_revenue") val cost: String,
        @SerialName("af_quantity") val itemsQuantity: List<String>,
        @SerialName("af_content_id") val productIds: List<Int?>,
        @SerialName("af_currency") val currency: String = "RUB",
        @SerialName("fd_store_type") val fdStoreType: String = "tcx",
        @SerialName("fd_t_feed_ids") val fdTFeedIds: List<String>?
    ) : NativeEvent
}
