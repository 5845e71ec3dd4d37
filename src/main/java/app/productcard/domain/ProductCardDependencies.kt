package app.productcard.domain

import app.location.LocationStorage
import app.preferences.StateHolder
import app.productcard.WeldaToEvent
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartStorage
import belrodex.StoreAnalytics

/**
 * The product card view model's collaborators; the router comes last, from the screen.
 */
class ProductCardDependencies(
    val storeCartRepository: StoreCartRepository,
    val deliveryLocationProvider: LocationStorage,
    val flagProvider: StateHolder,
    val analytics: StoreAnalytics,
    val cartState: StoreCartStorage,
    val missingLocationHandler: WeldaToEvent,
)
