/*
 * Holds one cart: two string identifiers, optional coordinates, city and store type, a list of
 * cart recipes, and timestamp strings. Of the timestamps, only deletedAt may be null.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingCart(
    @Json(name = "id") val id: String,
    @Json(name = "foodrusid") val foodrusid: String,
    @Json(name = "lat") val lat: Double?,
    @Json(name = "lon") val lon: Double?,
    @Json(name = "city_id") val cityId: Int?,
    @Json(name = "store_type") val storeType: String?,
    @Json(name = "items") val items: List<CartRecipe>,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String,
    @Json(name = "deleted_at") val deletedAt: String?
)
