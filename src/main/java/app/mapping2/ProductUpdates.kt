/*
 * Sets or clears a product's isChangeCountInProgress flag inside subcategory, category and search
 * states and returns copies. Each walk compares ids and replaces only matching products, so a
 * product that appears in several subcategories is flagged in every one of them.
 */
package app.mapping2

import kotlinx.collections.immutable.toImmutableList
import app.store.catalog.StoreProduct
import app.store.catalog.SubCategory
import app.store.category.CategoryState
import store.search.StoreSearchState
import app.store.subcategory.SubCategoryState

fun SubCategoryState.applyFlagToProducts(
    storeProductId: Int,
    flag: Boolean,
): SubCategoryState {
    return copy(
        pageState = pageState.copy(
            entities = pageState.entities.map {
                // Non-matching items are kept as the same instances; if no id matches, the page
                // content is unchanged.
                if (it.id == storeProductId) {
                    it.withFlag(flag)
                } else {
                    it
                }
            }
        )
    )
}

fun CategoryState.applyFlagToCategories(
    storeProductId: Int,
    flag: Boolean,
): CategoryState {
    return copy(
        subCategoryList = subCategoryList.map {
            // Every subcategory is copied, even those without the product.
            it.applyFlag(storeProductId, flag)
        }.let { it.toImmutableList() }
    )
}

fun StoreProduct.withFlag(flag: Boolean): StoreProduct {
    // Only the flag changes; prices and quantity stay as they are.
    return copy(isChangeCountInProgress = flag)
}

fun SubCategory.applyFlag(
    storeProductId: Int,
    flag: Boolean,
): SubCategory {
    return copy(
        products = products.map {
            if (it.id == storeProductId) {
                it.withFlag(flag)
            } else {
                it
            }
        }.let { it.toImmutableList() }
    )
}

fun StoreSearchState.applyFlagToCatalog(
    storeProductId: Int,
    flag: Boolean,
): StoreSearchState {
    return copy(
        pageState = pageState.copy(
            entities = pageState.entities.map {
                if (it.id == storeProductId) {
                    it.withFlag(flag)
                } else {
                    it
                }
            }
        )
    )
}
