/*
 * Turns a store order transfer object into the StoreOrder model. Most fields are copied as they
 * are. The total cost becomes a BigDecimal. Every item and gone item is converted by
 * ShipmentMapper, recipes by PriceMapper, and analytics by RangeMapper.
 */
package app.mapping3

import app.cart2.StoreOrder
import ru.x5.network.store.models.order.OrderDTO as OrderDto
import java.math.BigDecimal

internal object InvoiceMapper : Function1<OrderDto, StoreOrder> {

    override fun invoke(dto: OrderDto): StoreOrder {
        val orderId = dto.id
        val sequenceId = dto.sequenceId
        // The BigDecimal is built from the value's text form, so a Double such as 0.1 keeps the
        // digits it prints as, not its longer binary expansion. Text that is not a number, such as
        // "NaN", makes the constructor throw NumberFormatException.
        val summaryCost = BigDecimal(dto.summaryCost.toString())
        val status = dto.status
        val createdAt = dto.createdAt
        val updatedAt = dto.updatedAt
        val serviceSid = dto.foodRuSID
        // Items are required here and are mapped one for one in their original order.
        val itemList = dto.items.map { item ->
            ShipmentMapper.invoke(item)
        }
        val publicId = dto.publicId
        val orderIdentificator = dto.userX5id
        val partnerOrderId = dto.perekrestokOrderId
        val partnerPublicId = dto.perekrestokPublicId
        val userExternalId = dto.externalUserId
        val itemsCount = dto.itemsCount
        // A null gone-items list stays null instead of becoming an empty list, so consumers can
        // tell "absent" from "none".
        val goneItems = dto.goneItems?.map { goneItem -> ShipmentMapper.invoke(goneItem) }

        // Recipes follow the same rule: each one goes through PriceMapper, and null is passed
        // through as null.
        val recipes = dto.recipes?.map { recipe ->
            PriceMapper.invoke(recipe)
        }

        return StoreOrder(
            id = orderId,
            sequenceId = sequenceId,
            summaryCost = summaryCost,
            status = status,
            createdAt = createdAt,
            updatedAt = updatedAt,
            foodRuSID = serviceSid,
            items = itemList,
            publicId = publicId,
            userX5id = orderIdentificator,
            perekrestokOrderId = partnerOrderId,
            perekrestokPublicId = partnerPublicId,
            externalUserId = userExternalId,
            itemsCount = itemsCount,
            goneItems = goneItems,
            recipes = recipes,
            analytics = RangeMapper.invoke(dto.analytics)
        )
    }
}
