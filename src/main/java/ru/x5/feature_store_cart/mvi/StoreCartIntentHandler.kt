/*
 * Translates each cart intent into store actions, navigation calls, a support message or a store
 * method call. The function keeps no state of its own. It reads cart and location storage only for
 * ConfirmOrder. Where a branch sends several calls, they run in the written order.
 */
package ru.x5.feature_store_cart.mvi

import analytics.cart.Analytics
import app.delivery.FullLocation
import app.location.LocationStorage
import app.navigation2.LocationSuggester as LocationSuggesterRoute
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.settings2.SupportShareSender
import app.storecart2.StoreCartStorage
import app.support.SupportSubject
import britelor.BriteLor

fun CartIntent.handle(
    storeCartStore: StoreCartStore,
    analytics: Analytics,
    cart: StoreCartStorage,
    sender: SupportShareSender,
    locationStorage: LocationStorage,
) {

    when (this) {
        is CartIntent.ClearCart -> {
            // The alert is dismissed first, then DeleteCart is dispatched to the same store.
            storeCartStore.dispatch(StoreCartAction.DismissAlert)
            storeCartStore.dispatch(StoreCartAction.DeleteCart)
        }

        is CartIntent.CloseAlert -> {
            storeCartStore.dispatch(StoreCartAction.DismissAlert)
        }

        is CartIntent.CloseWarning -> {
            storeCartStore.dispatch(StoreCartAction.DismissWarning)
        }

        CartIntent.ConfirmOrder -> {
            // The change-address event is tracked before any check, so it is recorded whether the
            // alert or the address picker follows.
            analytics.trackChangeAddress(cart.value)
            val location: FullLocation? = locationStorage.getState().value

            // A null location, delivery location or address gives false, and so does a
            // whitespace-only address.
            val addressFilled = (location?.deliveryLocation?.address?.let {
                !it.isBlank()
            } ?: false)
            // A null cart value or null items list counts as empty, so only a cart with at least
            // one item passes.
            val cartFilled = cart.value?.items?.isNotEmpty() ?: false
            // With a known address and a non-empty cart the user is asked first; otherwise the address picker opens
            if (addressFilled && cartFilled)
                storeCartStore.dispatch(StoreCartAction.SetStoreCartAlert(BriteLor.EmptyState))
            else {
                NavDispatcher.navigateTo(LocationSuggesterRoute.buildRoute())
            }
        }

        // Closes the alert in the store, then opens the same address picker route that
        // ConfirmOrder opens when its checks fail.
        CartIntent.AlertConfirmed -> {
            storeCartStore.dispatch(StoreCartAction.DismissAlert)
            NavDispatcher.navigateTo(LocationSuggesterRoute.buildRoute())
        }

        CartIntent.ShowAlert -> {
            storeCartStore.dispatch(
                StoreCartAction.SetStoreCartAlert(BriteLor.FilledState)
            )
        }

        CartIntent.OpenSupport -> {
            sender.send(SupportSubject.STORE_SUBJECT)
        }

        CartIntent.OpenStores -> {
            NavDispatcher.navigateTo(Route2.MainCatalog.route)
        }

        CartIntent.GoBack -> {
            // This is the only branch that calls a store method directly instead of dispatching an
            // action.
            storeCartStore.showStoreDialog()
        }

        is CartIntent.AddGoodsIntent -> {
            storeCartStore.dispatch(StoreCartAction.AddGoods(count))
        }

        CartIntent.LoadIntent -> {
            storeCartStore.dispatch(StoreCartAction.Load)
        }

        is CartIntent.RemoveGoods -> {
            storeCartStore.dispatch(StoreCartAction.ReduceGoods(count))
        }

        CartIntent.CheckoutIntent -> {
            storeCartStore.dispatch(StoreCartAction.Checkout)
        }
        is CartIntent.OpenProductCard -> {
            NavDispatcher.navigateTo(Route2.ProductCard.buildRoute(productId))
        }

        is CartIntent.OpenItem -> {
            // Saved state is set before navigateTo, so the recipes are stored under "recipeList"
            // by the time the route is requested.
            NavDispatcher.setCurrentSavedState("recipeList", item.recipes)
            NavDispatcher.navigateTo(Route2.CartItemRecipeUsage.route)
        }
    }

}
