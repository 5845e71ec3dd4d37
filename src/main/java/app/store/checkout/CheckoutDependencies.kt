package app.store.checkout

/**
 * Builds the store checkout URL (CheckoutUrlProviderImpl).
 */
interface CheckoutDependencies {

    fun buildUrl(userId: String, storeID: Int): String
}
