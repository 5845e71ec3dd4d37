/*
 * Fetches the subcategories of the state's category for its store, maps each item with
 * CategoryDtoMapper and stores the result in a copy of the state. The category title is taken from
 * the first subcategory's parent title, and prices from the cart's current snapshot are applied
 * only when asked.
 */
package app.store.category

import kotlinx.collections.immutable.toImmutableList
import app.mapping2.CategoryDtoMapper
import app.mapping2.applyPrices
import app.storeapi.StoreApi
import app.storecart2.StoreCartRepository

public class CategoryInteractorImpl(
    private val storeApi: StoreApi,
    private val cartRepository: StoreCartRepository
) : CategoryInteractor {
    override suspend fun getCategory(
        state: CategoryState,
        applyPrices: Boolean
    ): CategoryState {
        val subCategoryDtoList = storeApi.getSubCategories(
            categoryId = state.catId,
            storeId = state.location?.storeId
        )

        var viewModelState = state.copy(subCategoryList = subCategoryDtoList.map {
            CategoryDtoMapper.map(it)
        }.toImmutableList())

        // The parent title of the first subcategory becomes the category title
        val categoryTitle = viewModelState.subCategoryList.firstOrNull()?.parentTitle

        // An empty list or a null parent title leaves the incoming catTitle unchanged.
        if (categoryTitle != null) {
            viewModelState = viewModelState.copy(catTitle = categoryTitle)
        }

        return if (applyPrices) {
            // The cart value is read once, so later cart changes do not reach this result.
            viewModelState.applyPrices(cartRepository.cartFlow().value)
        } else {
            viewModelState
        }
    }
}
