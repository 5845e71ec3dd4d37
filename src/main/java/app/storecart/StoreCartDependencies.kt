/*
 * Holds the store cart collaborators in one object built through its constructor and exposed as
 * public read-only properties. It has no behaviour of its own; the interactor slot is typed as
 * CartDataSource, which StoreCartInteractorImpl implements.
 */
package app.storecart

import app.location.LocationStorage
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage
import analytics.cart.Analytics
import app.search.SearchRepository
import app.config.ConfigRepository
import belrodex.StoreAnalytics

class StoreCartDependencies(
    val locationStorage: LocationStorage,
    val storeCartRepository: StoreCartRepository,
    val configRepository: ConfigRepository,
    val interactor: CartDataSource,
    val analytics: Analytics,
    val storeAnalytics: StoreAnalytics,
    val storeCartStorage: StoreCartStorage,
    val searchRepository: SearchRepository
)
