/*
 * Groups six collaborators (location storage, cart repository and storage, a state holder, the
 * interactor and analytics) into one holder whose references cannot be reassigned.
 */
package app.store.subcategory

import app.location.LocationStorage
import app.preferences.StateHolder
import belrodex.StoreAnalytics
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage

class SubCategoryDependencies(
    val locationStorage: LocationStorage,
    val storeCartRepository: StoreCartRepository,
    val userPreferencesManager: StateHolder,
    val interactor: SubCategoryInteractor,
    val storeAnalytics: StoreAnalytics,
    val storeCartStorage: StoreCartStorage
)
