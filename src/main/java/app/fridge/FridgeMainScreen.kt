/*
 * Renders the fridge main screen by recording a screen view and reading the user's products from a
 * Koin-provided FridgeStore. It then works out which default products to suggest and passes state,
 * one-off effects and an event callback to FridgeContent.
 */
package app.fridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.screens.Screen as Screens
import kotlinx.collections.immutable.toImmutableList
import app.core3.TrackScreen
import app.fridge.state.FridgeState
import app.fridge.store.FridgeStore
import app.fridge2.FridgeContent
import app.fridge2.FridgeEventListener
import app.fridge2.FridgeEvent as FridgeViewEvent
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun FridgeMainScreen() {
    TrackScreen(Screens.FRIDGE_MAIN_SCREEN)

    val viewModel = koinViewModel<FridgeStore>()
    // Until productsFlow emits, a default FridgeState() supplies the products list.
    val myProducts = viewModel.productsFlow.collectAsState(initial = FridgeState()).value.products

    // Default products the user does not have yet
    val fridgeProducts = remember(myProducts) { getProducts().filterNot { it in myProducts } }

    // The listener receives this same store as a parameter, so handled events act on the store
    // whose state is shown.
    val eventListener = koinInject<FridgeEventListener>(parameters = { parametersOf(viewModel) })

    val listener: (FridgeViewEvent) -> Unit = eventListener::onEvent

    FridgeContent(
        fridgeState = viewModel.uiState.stateFlow.collectAsState().value,
        singleEvent = viewModel.effects,
        productList = myProducts,
        popularProductsIdList = fridgeProducts.toImmutableList(),
        onEvent = listener
    )
}
