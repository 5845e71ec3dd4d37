/*
 * Converts a cart item transfer object into CartItem and returns it paired with its id.
 * OrderMapper uses this pair to build its id-keyed item map. Prices go through toMoney, numeric
 * amounts become BigDecimal through their text form, recipes are mapped by PriceMapper, and the
 * category is mapped by AddressMapper.
 */
package app.mapping3

import app.cart2.CartItem
import app.core3.toMoney
import kotlinx.collections.immutable.toImmutableList
import store.models.CartItemDTO
import java.math.BigDecimal

// Maps a cart item to a pair of its id and the mapped item.
internal object ProductMapper : Function1<CartItemDTO, Pair<Int, CartItem>> {

    override fun invoke(dto: CartItemDTO): Pair<Int, CartItem> {
        val itemId = dto.id
        val itemName = dto.name
        val baseUnit = dto.baseUnit
        val urlPart = dto.urlPart
        val isAdult = dto.isAdult
        val plu = dto.plu
        val price = dto.price.toMoney()
        val isAvailable = dto.isAvailable
        // Count is required. Building it from text keeps printed digits, and non-numeric text
        // throws NumberFormatException.
        val count = BigDecimal(dto.count.toString())

        // A missing quantity becomes zero, never null. For example, null gives 0 and 2 gives 2.
        val quantity = dto.quantity?.let { qty -> BigDecimal(qty.toString()) } ?: BigDecimal.ZERO

        val isWeight = dto.isWeight
        val weightStep = dto.weightStep?.let { step -> BigDecimal(step.toString()) }
        val saleDescription = dto.saleDescription
        val imagePath = dto.imagePath
        val salePrice = dto.salePrice?.toMoney()
        val cost = dto.cost?.toMoney()
        val saleCost = dto.saleCost?.toMoney()
        val saleStartedAt = dto.saleStartedAt
        val saleExpiredAt = dto.saleExpiredAt
        val isFlexibleSaleType = dto.isFlexibleSaleType
        // Weight is required and converted directly. The net weight below is optional and stays
        // null when absent.
        val weight = BigDecimal(dto.weight.toString())
        val isLiquid = dto.isLiquid
        val isAdded = dto.isAdded
        val saleAmount = dto.saleAmount?.let { amount -> BigDecimal(amount.toString()) }
        val isWarning = dto.isWarning
        val warningMessage = dto.warningMessage

        val netWeight = dto.netWeight?.let { nw -> BigDecimal(nw.toString()) }

        // Recipes are mapped in order and then frozen into an immutable list. A null list stays
        // null rather than becoming empty.
        val recipes = dto.recipes?.map { recipe ->
            PriceMapper.invoke(recipe)
        }?.toImmutableList()

        // The category is converted only when present, through the same mapper that order items
        // use.
        val category = dto.category?.let { category ->
            AddressMapper.invoke(category)
        }

        // The id appears both as the pair's key and inside the item, so the map key and the item's
        // own id always agree.
        return itemId to CartItem(
            id = itemId,
            name = itemName,
            baseUnit = baseUnit,
            urlPart = urlPart,
            isAdult = isAdult,
            plu = plu,
            price = price,
            isAvailable = isAvailable,
            count = count,
            quantity = quantity,
            isWeight = isWeight,
            weightStep = weightStep,
            saleDescription = saleDescription,
            imagePath = imagePath,
            salePrice = salePrice,
            cost = cost,
            saleCost = saleCost,
            saleStartedAt = saleStartedAt,
            saleExpiredAt = saleExpiredAt,
            isFlexibleSaleType = isFlexibleSaleType,
            weight = weight,
            isLiquid = isLiquid,
            isAdded = isAdded,
            saleAmount = saleAmount,
            isWarning = isWarning,
            warningMessage = warningMessage,
            netWeight = netWeight,
            recipes = recipes,
            category = category,
        )
    }
}
