package app.store.catalog

import kotlinx.collections.immutable.ImmutableList

/**
 * isAllProductsUnavailable lives in the body, so equals and toString skip it, and each copy
 * recomputes it from products.
 */
data class SubCategory(
    val id: Int,
    val parentId: Int,
    val title: String,
    val urlPart: String,
    val isAdult: Boolean,
    val isLiquid: Boolean,
    val imagePath: String?,
    val totalCount: Int,
    val products: ImmutableList<StoreProduct>,
    val parentTitle: String?,
) {
    // True when the list is empty or none of its products is available
    val isAllProductsUnavailable = products.none { it.isAvailable }
}
