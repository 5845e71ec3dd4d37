package store.search

/**
 * Loads the next page of store search results for [state] (StoreSearchInteractor);
 * StoreSearchStore delegates to it. The flag is the interactor's withPrices: the full
 * restart passes true, so the new page gets the cart's prices at once.
 */
interface StoreSearchInteractorContract {
    suspend fun fetchResults(state: StoreSearchState, showAgeAlert: Boolean = false): StoreSearchState
}
