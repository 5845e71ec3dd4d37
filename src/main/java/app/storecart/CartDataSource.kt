package app.storecart

/**
 * Loads the store cart into the cart screen's state (CartDataSourceImpl; StoreCartStore forwards
 * to it).
 */
interface CartDataSource {

    suspend fun loadStoreState(state: StoreCartState, storeId: Int): StoreCartState
}
