package app.store.subcategory

/**
 * Loads the next page of a subcategory's products (SubCategoryInteractorImpl), with cart prices
 * applied when withCart is set.
 */
interface SubCategoryInteractor {
    suspend fun loadProducts(state: SubCategoryState, withCart: Boolean): SubCategoryState
}
