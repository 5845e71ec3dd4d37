/*
 * Turns a tap on a catalog section into navigation, a store action or analytics calls. The when
 * over CatalogSection gives each subtype one branch. Category and Divider branches read user
 * preferences, cart or location state first to choose their target. Retry sends two analytics
 * events before it opens the cart, and Empty hides the change-address dialog before it navigates.
 */
package ru.x5.feature_store.main_catalog.mvi

import app.analytics6.NavbarEvents
import android.content.Context
import belrodex.StoreAnalytics
import app.location.LocationStorage
import modules.Author
import app.navigation2.LocationSuggester as LocationSuggesterRoute
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.Route2
import app.preferences.StateHolder
import app.screens.Screen
import app.storecart2.StoreCartStorage

/**
 * Every dependency is passed in on each call and none is kept, so the caller supplies the current
 * cart, location and preferences.
 */
fun CatalogSection.handleEffect(
    context: Context,
    userPreferencesManager: StateHolder,
    store: MainCatalogStore,
    analytics: NavbarEvents,
    cartStorage: StoreCartStorage,
    storeCoreAnalytics: StoreAnalytics,
    locationStorage: LocationStorage
) {
    when (this) {
        is CatalogSection.Category -> {
            // Highlighted categories lead to the age-confirmation route until the preference
            // reports the age as confirmed. After that they open the category route with the same
            // id and title.
            if (isHighlighted && !userPreferencesManager.isAgeConfirmed()) {
                NavDispatcher.navigate(
                    Route2.AgeConfirm.buildRoute(
                        id = id,
                        title = title
                    )
                )
            } else {
                NavDispatcher.navigateTo(
                    Route2.Category.buildRoute(
                        id = id,
                        title = title
                    )
                )
            }
        }

        is CatalogSection.Divider -> {
            // The cart is tracked before the branch below, so every Divider tap is recorded
            // whichever way it goes.
            analytics.trackCart(cartStorage.value)
            val address = locationStorage.locationState().value?.deliveryLocation?.address
            // A blank address such as "  " counts the same as no address.
            val hasAddress = address != null && !address.isBlank()
            // A null cart or a null item list counts as empty.
            val hasItems =
                cartStorage.value?.items?.isNotEmpty() ?: false
            // With an address set and a non-empty cart, ask before changing the address
            if (!hasAddress || !hasItems) {
                NavDispatcher.navigateTo(LocationSuggesterRoute.buildRoute())
            } else {
                store.dispatch(MainCatalogAction.ShowChangeAddressDialog)
            }
        }

        is CatalogSection.Empty -> {
            // The dialog is hidden before leaving the screen, so the dialog state is cleared.
            store.dispatch(MainCatalogAction.HideChangeAddressDialog)
            NavDispatcher.navigateTo(LocationSuggesterRoute.buildRoute())
        }

        is CatalogSection.Skeleton -> store.dispatch(MainCatalogAction.HideChangeAddressDialog)
        is CatalogSection.Spacer -> NavDispatcher.navigateTo(Route2.Search.buildRoute())
        is CatalogSection.Banner -> store.requestSearch()
        is CatalogSection.Footer -> {
            // The title comes from resources and the URL is fixed, so this page never depends on
            // catalog data.
            val title = context.getString(Author.aboutTitle)
            val url = "https://www.store.example/shop/about"
            NavDispatcher.navigate(Route.Web.buildPath(title, url))
        }

        is CatalogSection.Retry -> {
            // Both events use Screen.CATALOG with a null extra and are sent before navigating to
            // the new cart.
            storeCoreAnalytics.trackScreen(Screen.CATALOG, null)
            storeCoreAnalytics.trackCartView(cartStorage.value, Screen.CATALOG, null)
            NavDispatcher.navigateTo(Route2.NewCart.buildRoute())
        }
    }
}
