/*
 * Builds the domain StoreProduct from a product tile DTO, converting numeric fields to BigDecimal
 * and passing prices through roundToCents. ProductPriceMapper later replaces the quantity set here
 * with the cart's quantity, or with zero.
 */
package app.mapping2

import app.cart2.Measure
import app.cart2.MeasureType
import app.store.catalog.StoreProduct
import app.core3.roundToCents
import java.math.BigDecimal
import ru.x5.network.store.models.StoreProductDTO

object ProductTileMapper : Function1<Any?, Any?> {

    fun map(tile: StoreProductDTO): StoreProduct {
        // A missing quantity becomes zero, while weightStep, salePrice, cost and saleCost stay
        // null when absent, so only present values are converted or rounded.
        return StoreProduct(
            id = tile.id,
            name = tile.name,
            baseUnit = tile.baseUnit,
            urlPart = tile.urlPart,
            isAdult = tile.isAdult,
            plu = tile.plu,
            price = roundToCents(tile.price),
            isAvailable = tile.isAvailable,
            count = tile.count.toBigDecimal(),
            quantity = tile.quantity?.toBigDecimal() ?: BigDecimal.ZERO,
            isWeight = tile.isWeight,
            weightStep = tile.weightStep?.toBigDecimal(),
            saleDescription = tile.saleDescription,
            imagePath = tile.imagePath,
            salePrice = tile.salePrice?.let { roundToCents(it) },
            cost = tile.cost?.let { roundToCents(it) },
            saleCost = tile.saleCost?.let { roundToCents(it) },
            saleStartedAt = tile.saleStartedAt,
            saleExpiredAt = tile.saleExpiredAt,
            isFlexibleSaleType = tile.isFlexibleSaleType,
            weight = tile.weight?.let {
                // Weight and volume keep their unit and only have the value converted; an absent
                // one stays null.
                Measure(
                    value = it.value.toBigDecimal(),
                    unit = it.unit
                )
            },
            volume = tile.volume?.let {
                Measure(
                    value = it.value.toBigDecimal(),
                    unit = it.unit
                )
            },
            // Unknown measure codes fall back to VOLUME
            primaryMeasure = MeasureType.values().firstOrNull {
                // The first MeasureType whose code equals the tile's code is used.
                it.code == tile.primaryMeasure
            } ?: MeasureType.VOLUME
        )
    }

    override fun invoke(p1: Any?): StoreProduct {
        return map(p1 as StoreProductDTO)
    }
}
