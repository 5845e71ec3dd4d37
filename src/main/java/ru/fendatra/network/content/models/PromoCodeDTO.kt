/*
 * Holds a promo code with its id, display text and code string; equality and hashing use all three
 * fields.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PromoCodeDTO(
    val text: String,
    val id: Long,
    val promocode: String
) {
    override fun hashCode(): Int {
        // Combines id, text and promocode with factor 31, which are the same fields equals
        // compares, so equal objects always hash alike.
        var result = id.hashCode()
        result = result * 31 + text.hashCode()
        return result * 31 + promocode.hashCode()
    }

    override fun toString(): String = "PromoCodeDTO(id=$id, text=$text, promocode=$promocode)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoCodeDTO) return false
        if (id != other.id) return false
        if (text != other.text) return false
        if (promocode != other.promocode) return false
        return true
    }
}
