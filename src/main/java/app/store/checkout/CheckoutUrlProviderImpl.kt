/*
 * Builds a checkout purchase URL by passing the dev tools repository's base URL, the store id as
 * orderId, and the user id to the analytics object.
 */
package app.store.checkout

import analytics.cart.Analytics
import devtools.DevToolsRepository

public class CheckoutUrlProviderImpl(
    private val devToolsRepository: DevToolsRepository,
    private val storeBelroDex: Analytics,
) : CheckoutDependencies {
    override fun buildUrl(
        userId: String,
        storeID: Int
    ): String = storeBelroDex.buildPurchaseUrl(
        url = devToolsRepository.baseUrl,
        orderId = storeID,
        userId = userId,
    )
}
