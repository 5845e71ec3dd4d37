package ru.x5.feature_store.main_catalog.mvi

import app.analytics6.NavbarEvents
import app.cart2.CartModel
import app.location.LocationStorage
import app.navigation2.Route2
import app.screens.Screen
import belrodex.StoreAnalytics

// MainCatalogEffects' names (another version of the catalog section/routes/analytics) pointed at
// the real ones.

/** A category that needs the age confirmation first (adult goods). */
internal val CatalogSection.Category.isHighlighted: Boolean get() = highlighted

internal val CatalogSection.Category.title: String get() = catTitle

/** Age confirmation before opening the category id/title. */
internal fun Route2.AgeConfirm.buildRoute(id: Int, title: String?): String = buildRoute(catId = id, catTitle = title)

internal fun Route2.Category.buildRoute(id: Int, title: String?): String = buildRoute(catId = id, catTitle = title)

internal fun Route2.Search.buildRoute(): String = route

internal fun Route2.NewCart.buildRoute(): String = route

/** The address tap in the catalog's top part (NavbarEvents' change-address event). */
internal fun NavbarEvents.trackCart(cart: CartModel?) = trackNavbarChangeAddress(cart)

internal fun LocationStorage.locationState() = getState()

/** Before opening the cart (NOTES: trackScreen = trackCartButtonClick). */
internal fun StoreAnalytics.trackScreen(screen: Screen, clickSource: String?) = trackCartButtonClick(screen, clickSource)
