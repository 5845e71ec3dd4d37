/*
 * Builds the store cart navigation destination: it gets the store and its helpers from Koin,
 * starts loading and renders CartScreen from the store's collected state. Screen intents go
 * through a remembered lambda to CartIntent.handle, along with the store, analytics, cart storage,
 * share sender and location storage. A checkout-aborted flag in the saved state raises the cart
 * alert, and an open-screen event is sent once the state reports success.
 */
package cartscreen

import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import britelor.BriteLor
import analytics.cart.Analytics
import app.location.LocationStorage as StoreCartLocationProvider
import app.storecart.StoreCartState
import app.storecart2.StoreCartStorage
import app.cartui.CartScreen
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.settings2.LocalSupportShareSender
import app.settings2.SupportShareSender
import ru.x5.feature_store_cart.mvi.CartIntent
import ru.x5.feature_store_cart.mvi.StoreCartAction
import ru.x5.feature_store_cart.mvi.handle
import ru.x5.feature_store_cart.mvi.StoreCartStore
import app.screens.Screen
import app.core3.TrackScreen
import app.core3.composable

/**
 * Registers the store cart destination: resolves its dependencies, wires the checkout result
 * and renders the cart screen.
 */
fun NavGraphBuilder.registerStoreCartRoute() {
    composable(Route2.NewCart.route) {
        // Remembered so the same router instance is handed to the store across recompositions.
        val sessionSender = remember { StoreCartSessionSender() }
        val storeCartDependencies: StoreCartLocationProvider = koinInject()

        // The router and location storage reach the store only as Koin parameters, so both must
        // exist before this call.
        val store: StoreCartStore = koinViewModel(
            parameters = { parametersOf(sessionSender, storeCartDependencies) }
        )

        // Reading the value here recomposes the destination each time the store emits a new state.
        val state: StoreCartState = store.state.collectAsState().value

        val storeCartRepository: StoreCartStorage = koinInject()
        val cartTelemetry: Analytics = koinInject()

        // Keyed on Unit, so Load is dispatched once when the destination enters composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            store.dispatch(StoreCartAction.Load)
        }

        val providerRegistry: SupportShareSender = LocalSupportShareSender.current

        // Shows the store cart alert when the checkout reports that it was aborted.
        NavDispatcher.getCurrentSavedState("isCheckOutAborted") { isAlertAborted ->
            dispatchAbortedAlert(store, isAlertAborted)
        }

        val openScreenTracker: OpenScreenTracker = koinInject()

        // Re-runs whenever isSuccess changes, so the open-screen event fires each time it turns
        // true.
        LaunchedEffect(state.isSuccess) {
            if (state.isSuccess) {
                openScreenTracker.openScreen(Screen.STORE_CART)
            }
        }

        TrackScreen(analyticsScreen = Screen.STORE_CART, broadcast = false)

        // The handler lambda is rebuilt only when one of these keys changes, which keeps
        // CartScreen's onIntent stable otherwise.
        val onAction = remember(store, cartTelemetry, storeCartRepository, providerRegistry, storeCartDependencies) {
            { intent: CartIntent ->
                createStoreCartHandler(
                    store = store,
                    cartTelemetry = cartTelemetry,
                    storeCartRepository = storeCartRepository,
                    providerRegistry = providerRegistry,
                    dependencies = storeCartDependencies,
                    storeCartEventDispatcher = intent,
                )
            }
        }

        CartScreen(state = state, onIntent = onAction)
    }
}

/**
 * Accepts any saved-state value: null, false or a non-Boolean does nothing, and only true (for
 * example, after an aborted checkout) dispatches the filled alert.
 */
private fun dispatchAbortedAlert(
    viewModel: StoreCartStore,
    isAlertAborted: Any?
) {
    if ((isAlertAborted as? Boolean) == true) {
        viewModel.dispatch(StoreCartAction.SetStoreCartAlert(BriteLor.FilledState))
    }
}

/**
 * Only forwards its arguments unchanged to reduceStoreCartEvent.
 */
private fun createStoreCartHandler(
    store: StoreCartStore,
    cartTelemetry: Analytics,
    storeCartRepository: StoreCartStorage,
    providerRegistry: SupportShareSender,
    dependencies: StoreCartLocationProvider,
    storeCartEventDispatcher: CartIntent,
) = reduceStoreCartEvent(
    store,
    cartTelemetry,
    storeCartRepository,
    providerRegistry,
    dependencies,
    storeCartEventDispatcher
)

/**
 * Maps the composable's names onto the named parameters of CartIntent.handle, which does the
 * actual work for the intent.
 */
private fun reduceStoreCartEvent(
    viewModel: StoreCartStore,
    cartTelemetry: Analytics,
    storeCartRepository: StoreCartStorage,
    providerRegistry: SupportShareSender,
    dependencies: StoreCartLocationProvider,
    storeCartEventDispatcher: CartIntent,
) {
    storeCartEventDispatcher.handle(
        storeCartStore = viewModel,
        analytics = cartTelemetry,
        cart = storeCartRepository,
        sender = providerRegistry,
        locationStorage = dependencies,
    )
}
