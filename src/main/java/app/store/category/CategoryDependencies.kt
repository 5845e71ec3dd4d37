package app.store.category

import belrodex.StoreAnalytics
import app.location.LocationStorage
import app.preferences.StateHolder
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage

/**
 * Keeps these collaborators together; the interactor is private, so only this class can reach it.
 */
class CategoryDependencies(
    val locationStorage: LocationStorage,
    val storeCartRepository: StoreCartRepository,
    val userPreferencesManager: StateHolder,
    private val interactor: CategoryInteractor,
    val storeAnalytics: StoreAnalytics,
    val storeCartStorage: StoreCartStorage,
)
