/*
 * Registers the fridge picker route. On entry it collects the ids of the products already in the
 * fridge and builds the picker store with them. It then sends the picker's events either to that
 * store or to the repository and navigation.
 */
package app.fridge

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.fridge.state.FridgeRepository
import app.listpicker.ListPickerEvent
import app.listpicker.ListPickerView
import app.navigation2.NavDispatcher
import app.navigation2.Route
import fridge.FridgeProduct
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import ru.x5.feature_product_list_picker.ProductStore
import ru.x5.feature_product_list_picker.ProductsAction

/**
 * The fridge's product picker, opened by FridgeStore.addProductClick: FridgeModule's "fridge"
 * picker store lists the fridge products, leaving out those already in the fridge; the picked one
 * goes into the fridge and the picker closes.
 */
fun NavGraphBuilder.addFridgeProductListScreen() {
    composable(route = Route.FridgeProductList.path) {
        val fridgeRepository = koinInject<FridgeRepository>()
        // Built once per entry of the destination and kept across recompositions. Changes to the
        // fridge while the picker is open do not reach it.
        val added = remember { HashSet(fridgeRepository.value.products.map { it.id }) }
        // The id set reaches the store through parametersOf, and the "fridge" qualifier selects
        // which ProductStore definition Koin builds.
        val model = koinViewModel<ProductStore>(qualifier = named("fridge")) { parametersOf(added) }
        ListPickerView(
            state = model.state.collectAsState().value,
            viewEvent = { event ->
                when (event) {
                    is ListPickerEvent.ItemSelected -> {
                        (event.item as? FridgeProduct)?.let { fridgeRepository.addProduct(it) }
                        // The picker closes after any selection, including one that is not a
                        // FridgeProduct or that addProduct did not add.
                        NavDispatcher.navigateBack()
                    }
                    is ListPickerEvent.QueryChanged -> model.dispatch(ProductsAction.LoadProducts(event.query))
                    // Reaching the end of the list asks the store for its next page.
                    ListPickerEvent.Empty -> model.dispatch(ProductsAction.LoadNextPage)
                }
            },
            onBackClick = NavDispatcher::navigateBack,
            onMain = NavDispatcher::navigateToMainGraph,
        )
    }
}
