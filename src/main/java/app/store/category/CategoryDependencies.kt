package app.store.category

import belrodex.StoreAnalytics
import app.location.LocationStorage
import app.preferences.StateHolder
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage

/**
 * Keeps these collaborators together and has no behavior of its own.
 */
class CategoryDependencies(
    val locationStorage: LocationStorage,
    val storeCartRepository: StoreCartRepository,
    val userPreferencesManager: StateHolder,
    val interactor: CategoryInteractor,
    val storeAnalytics: StoreAnalytics,
    val storeCartStorage: StoreCartStorage,
)
