/*
 * Cart line item as exchanged in JSON, with snake_case keys mapped to camelCase properties. Only
 * selectedGoodsId may be null, while goods is a required list of CartGoodsItem.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartProduct(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "weight") val weight: Int,
    @Json(name = "in_cart") val inCart: Boolean,
    @Json(name = "cart_weight") val cartWeight: Int,
    @Json(name = "selected_goods_id") val selectedGoodsId: Int?,
    @Json(name = "goods") val goods: List<CartGoodsItem>,
)
