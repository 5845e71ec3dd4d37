/*
 * Groups the location, preference, search, cart and analytics collaborators used by store search
 * into one holder, so they can be passed as a single value. It adds no behavior of its own.
 */
package store.search

import app.location.LocationStorage
import app.preferences.StateHolder
import belrodex.StoreAnalytics
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage

class StoreSearchDependencies(
    val locationStorage: LocationStorage,
    val userPreferencesManager: StateHolder,
    val interactor: StoreSearchInteractorContract,
    val repository: StoreCartRepository,
    val storeAnalytics: StoreAnalytics,
    val storeCartStorage: StoreCartStorage
)
