/*
 * Renders the store cart screen from one StoreCartState and passes every user action back as a
 * CartIntent through onIntent. When the store is inactive, it shows the unavailable screen with a
 * back action. Otherwise a Scaffold shows, in priority order, the error screen, a loader, the
 * filled cart or the empty cart. CartActions is drawn after both branches, so warnings and alerts
 * appear whatever the store state.
 */
package app.cartui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import app.cartcontent.CartContent
import app.navigation2.NavDispatcher as AppNavigator
import app.storecart.StoreCartState
import app.storeunavailable.StoreUnavailable
import cart.ui.CartActions
import ui2.AppTheme
import app.ui.error.ErrorScreen
import loader.LoaderBody
import ru.x5.feature_store_cart.mvi.CartIntent

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun CartScreen(
    modifier: Modifier = Modifier,
    state: StoreCartState,
    onIntent: (CartIntent) -> Unit = {},
) {
    if (state.isStoreActive) {
        val backgroundColor = AppTheme.colors.background
        Scaffold(
            // Touches are swallowed while the button is loading
            modifier = modifier.pointerInteropFilter { state.isBtnLoading },
            topBar = { CartTopBar() },
            backgroundColor = backgroundColor,
        ) {
            // The error is checked first, so a state that has an error and loading set to true
            // shows the error screen, not the loader.
            val error = state.error
            if (error != null) {
                ErrorScreen(
                    error,
                    onMainClick = AppNavigator::navigateToMain,
                    onRetryClick = { onIntent(CartIntent.LoadIntent) },
                )
            } else if (state.loading) {
                LoaderBody()
            } else {
                val items = state.cartModel?.items
                // A null cart model and an empty items list are treated the same way: both fall
                // through to EmptyCartContent.
                if (items != null && items.isNotEmpty()) {
                    // The Scaffold's inner padding is applied so the content is laid out below the
                    // top bar, not under it.
                    CartContent(
                        Modifier.padding(it),
                        state.cartModel,
                        state.storeInfo?.address?.text,
                        state.cartSummary,
                        state.deliveryInfo,
                        onIntent,
                        state.isBtnLoading,
                    )
                } else {
                    EmptyCartContent(Modifier.padding(it), onIntent)
                }
            }
        }
    } else {
        StoreUnavailable(modifier) { onIntent(CartIntent.GoBack) }
    }
    // A failed cart change's warning, or the cart's confirmation, over either branch.
    CartActions(state.storeCartWarning, state.storeCartAlert, onIntent)
}
