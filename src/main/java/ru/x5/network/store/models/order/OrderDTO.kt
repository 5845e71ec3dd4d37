/*
 * Models an order as read from JSON with kotlinx.serialization. Snake_case keys map to properties
 * through SerialName, while status, items, recipes and analytics use their property names as keys.
 */
package ru.x5.network.store.models.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import store.models.CartRecipeDTO
import store.models.OrderItemDTO as OrderItem

/**
 * Properties without a default, including analytics at the end, must be present in the input or
 * decoding fails. Those defaulting to null may be absent. Both item lists use OrderItemDTO under
 * the alias OrderItem.
 */
@Serializable
data class OrderDTO(
    @SerialName("id")
    val id: String,
    @SerialName("external_user_id")
    val externalUserId: String,
    @SerialName("summary_cost")
    val summaryCost: Double,
    val status: String,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    @SerialName("foodrusid")
    val foodRuSID: String,
    val items: List<OrderItem>,

    @SerialName("public_id")
    val publicId: String? = null,

    @SerialName("sequence_id")
    val sequenceId: Int? = null,

    @SerialName("perekrestok_order_id")
    val perekrestokOrderId: String? = null,

    @SerialName("perekrestok_public_id")
    val perekrestokPublicId: String? = null,

    @SerialName("user_x5id")
    val userX5id : Int? = null,

    @SerialName("items_count")
    val itemsCount: Int? = null,

    @SerialName("gone_items")
    val goneItems: List<OrderItem>? = null,

    val recipes: List<CartRecipeDTO>? = null,

    val analytics: StoreOrderAnalyticsDTO,

)
