package app.analytics4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cart as it stands when the delivery address is changed (fd_ecommerce_info of
 * [AnalyticsBody]): item count, cost, store, cart id and its products.
 */
@Serializable
data class ChangeAddressData(
    @SerialName("address_format") val uid: String? = null,
    @SerialName("cart_length") val productsCount: Int? = null,
    @SerialName("cart_price") val totalCost: String? = null,
    @SerialName("cart_with_products") val storeIndication: Boolean? = null,
    @SerialName("currency_code") val currencyCode: String? = null,
    @SerialName("shop_id") val idStore: Int? = null,
    @SerialName("cart_id") val cartID: String? = null,
    @SerialName("product_info") val products: List<Product>? = null,
)
