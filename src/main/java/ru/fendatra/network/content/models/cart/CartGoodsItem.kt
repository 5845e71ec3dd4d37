/*
 * A cart entry as returned in JSON: the product's identity and availability, its unit and quantity
 * steps, its unit price, and the quantity and price already in the cart.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is required and non-null except coverPath, which the adapter sets to null when
 * cover_path is missing or null.
 */
@JsonClass(generateAdapter = true)
data class CartGoodsItem(
  @Json(name = "id")
  val id: Int,
  @Json(name = "is_available")
  val isAvailable: Boolean,
  @Json(name = "plu")
  val plu: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "cover_path")
  val coverPath: String?,
  @Json(name = "unit_type")
  val unitType: String,
  @Json(name = "weight")
  val weight: Int,
  @Json(name = "quantum")
  val quantum: Int,
  @Json(name = "quantum_step")
  val quantumStep: Int,
  @Json(name = "price")
  val price: Double,
  @Json(name = "price_description")
  val priceDescription: String,
  @Json(name = "cart_quantum")
  val cartQuantum: Int,
  @Json(name = "cart_price")
  val cartPrice: Double
)
