/*
 * Converts a cart transfer object into the CartModel. Each item is passed through ProductMapper,
 * whose id-and-item pair becomes one entry of a map keyed by id. Costs go through toMoney, the
 * sale amount becomes a BigDecimal, and the coordinates are turned into strings.
 */
package app.mapping3

import app.cart2.CartModel
import app.core3.toMoney
import store.models.CartDto
import java.math.BigDecimal

internal object OrderMapper : Function1<CartDto, CartModel> {

    override fun invoke(dto: CartDto): CartModel {
        val id = dto.id
        val serviceSid = dto.serviceSid
        val userExternalId = dto.userExternalId
        val storeId = dto.storeId
        // Items keyed by their id
        val items = dto.items.associate { item ->
            val pair = ProductMapper.invoke(item)
            pair.first to pair.second
        }
        val createdAt = dto.createdAt
        val updatedAt = dto.updatedAt
        val deletedAt = dto.deletedAt
        // Cart costs and the sale amount are optional. Each is converted only when present,
        // otherwise it stays null.
        val cartCost = dto.cartCost?.toMoney()
        val cartSaleCost = dto.cartSaleCost?.toMoney()
        val saleAmount = dto.saleAmount?.let { amount -> BigDecimal(amount.toString()) }
        val isUpdated = dto.isUpdated
        val message = dto.message
        // The coordinates are stored as whatever toString returns for the source values, so their
        // format follows Kotlin's string form of those values.
        val lat = dto.lat.toString()
        val lon = dto.lon.toString()
        val address = dto.address

        return CartModel(
            id = id,
            serviceSid = serviceSid,
            userExternalId = userExternalId,
            storeId = storeId,
            items = items,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt,
            cartCost = cartCost,
            cartSaleCost = cartSaleCost,
            saleAmount = saleAmount,
            isUpdated = isUpdated,
            message = message,
            lat = lat,
            lon = lon,
            address = address,
        )
    }
}
