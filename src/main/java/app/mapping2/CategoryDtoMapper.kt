/*
 * Converts a subcategory network DTO into the catalog SubCategory and turns each product tile into
 * a StoreProduct through ProductTileMapper. invoke lets the object be passed where a one-argument
 * function is expected.
 */
package app.mapping2

import kotlinx.collections.immutable.toImmutableList
import app.store.catalog.SubCategory
import ru.x5.network.store.models.SubCategoryDTO

object CategoryDtoMapper : Function1<Any?, Any?> {

    fun map(dto: SubCategoryDTO): SubCategory {
        // A missing totalCount becomes 0, and products keep the response's order.
        return SubCategory(
            id = dto.id,
            parentId = dto.parentId,
            title = dto.title,
            urlPart = dto.urlPart,
            isAdult = dto.isAdult,
            isLiquid = dto.isLiquid,
            imagePath = dto.imagePath,
            totalCount = dto.totalCount ?: 0,
            // Falls back to the shared empty list when the response has no products
            products = dto.products?.map {
                ProductTileMapper.map(it)
            }?.let { it.toImmutableList() } ?: kotlinx.collections.immutable.persistentListOf(),
            parentTitle = dto.parentTitle
        )
    }

    override fun invoke(p1: Any?): SubCategory {
        // Throws if p1 is null or not a SubCategoryDTO.
        return map(p1 as SubCategoryDTO)
    }
}
