/*
 * Serializable product suggestion whose money and amount fields pass through BigDecimalSerializer,
 * with formatted display strings computed at construction from price, salePrice, quantity and
 * baseUnit.
 */
package app.recipe.order

import app.core3.formatDecimalComma
import app.serialization2.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName replaces the default fully qualified class name as this type's serial name.
 */
@Serializable
@SerialName("ru.x5.feature_recipe_order.order.models.VelmeZaSuggestedProduct")
data class VelmeZaSuggestedProduct (
    val goodsId          : Int,
    val name             : String,
    val imagePath        : String,

    val isWeight         : Boolean,
    val isAdult          : Boolean,
    val isLiquid         : Boolean,

    @Serializable(with = BigDecimalSerializer::class)
    val price            : BigDecimal,
    @Serializable(with = BigDecimalSerializer::class)
    val count            : BigDecimal,
    val baseUnit         : String,
    val isAvailable      : Boolean,

    @Serializable(with = BigDecimalSerializer::class)
    val quantity         : BigDecimal,

    val saleDescription  : String?,
    @Serializable(with = BigDecimalSerializer::class)
    val salePrice        : BigDecimal?,

    @Serializable(with = BigDecimalSerializer::class)
    val weight           : BigDecimal?
)
{
    // Display strings; not part of equals/hashCode/toString
    val costVO           : String = "${formatDecimalComma(price.multiply(quantity))} \u20bd"
    /**
     * Null when salePrice is null; otherwise salePrice times quantity, e.g. 59.90 and 2 give
     * 119.80 before formatDecimalComma and the ruble sign.
     */
    val saleCostVO       : String? = salePrice?.let {
                                        "${formatDecimalComma(it.multiply(quantity))} \u20bd"
                                    }
    /**
     * Built from quantity, not weight or count, followed by a space and baseUnit.
     */
    val weightVO         : String = "${formatDecimalComma(quantity)} $baseUnit"
}
