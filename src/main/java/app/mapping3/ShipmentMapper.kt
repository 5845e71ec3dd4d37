/*
 * Converts one order item transfer object into StoreOrderItem. Quantity, price and cost become
 * BigDecimal through their text form, the category is mapped by AddressMapper, and recipes are
 * mapped by PriceMapper. InvoiceMapper uses it for both current and gone items.
 */
package app.mapping3

import app.cart2.StoreOrderItem
import store.models.OrderItemDTO as OrderItem
import java.math.BigDecimal

internal object ShipmentMapper : Function1<OrderItem, StoreOrderItem> {

    override fun invoke(dto: OrderItem): StoreOrderItem {
        val name = dto.name
        // Quantity and price are required. Text that is not a number, such as "NaN", makes the
        // BigDecimal constructor throw.
        val quantity = BigDecimal(dto.quantity.toString())
        val price = BigDecimal(dto.price.toString())
        val plu = dto.plu
        val baseUnit = dto.baseUnit
        val id = dto.id

        // The category is converted only when present, and null passes through.
        val category = dto.category?.let { category ->
            AddressMapper.invoke(category)
        }

        val imagePath = dto.imagePath
        // Cost is optional. It becomes a BigDecimal when present and stays null otherwise.
        val cost = dto.cost?.let { BigDecimal(it.toString()) }
        val replaced = dto.replaced
        val deleted = dto.deleted
        val remained = dto.remained
        val partnerUserIds = dto.perekrestokUserIds
        // Recipes are mapped one for one in order. A null list stays null instead of becoming
        // empty.
        val recipes = dto.recipes?.let { recipes ->
            recipes.map { recipe ->
                PriceMapper.invoke(recipe)
            }
        }
        return StoreOrderItem(
            name = name,
            quantity = quantity,
            price = price,
            plu = plu,
            baseUnit = baseUnit,
            id = id,
            category = category,
            imagePath = imagePath,
            cost = cost,
            replaced = replaced,
            deleted = deleted,
            remained = remained,
            perekrestokUserIds = partnerUserIds,
            recipes = recipes,
        )
    }
}
