package app.store.category

/**
 * Loads a store category's subcategories (CategoryInteractorImpl), with cart prices applied when
 * applyPrices is set.
 */
interface CategoryInteractor {
    suspend fun getCategory(state: CategoryState, applyPrices: Boolean): CategoryState
}
