/*
 * Builds the product picker screen and its navigation glue. The screen reads the already added
 * product ids from the back stack entry, gets a ProductStore from Koin with those ids, collects
 * its state into ListPickerView, and routes view events through handleViewEvent. Its back action
 * clears the saved product before returning, and its close action goes to the main graph.
 */
package ugc.products

import ru.x5.food.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.core3.TrackScreenContent
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.compose.koinViewModel
import app.identifiers.StringValue
import app.listpicker.ListPickerEvent
import app.listpicker.ListPickerView
import app.navigation2.NavDispatcher
import org.koin.core.parameter.parametersOf
import app.screens.Screen
import androidx.navigation.NavBackStackEntry
import ru.x5.feature_product_list_picker.ProductStore

/**
 * Registered as the route content by applyDefaultProductStyle.
 */
public val productsStyle: @Composable (NavBackStackEntry) -> Unit = { UgcProductPickerScreen(it) }

internal fun navigateToProduct() {
    return navigateToProductRoute()
}

/**
 * Clearing the saved "product" before going back lets the previous screen read null instead of a
 * stale selection.
 */
private fun navigateToProductRoute() {
    NavDispatcher.setSavedState("product", null)
    NavDispatcher.navigateBack()
}

fun addedProductsArgs(addedProducts: HashSet<Int>): ParametersHolder {
    return createParameters(addedProducts)
}

private fun createParameters(addedProducts: HashSet<Int>): ParametersHolder {
    // Wraps the set as the single Koin parameter that ProductStore is built with.
    return parametersOf(addedProducts)
}

@Composable
fun UgcProductPickerScreen(bsEntry: NavBackStackEntry) {
    return UgcProductPickerScreenContent(bsEntry)
}

@Composable
private fun UgcProductPickerScreenContent(bsEntry: NavBackStackEntry) {

    TrackScreenContent(Screen.UGC_PRODUCT_SCREEN)

    // Worked example: "[3,7]" loses its brackets to become "3,7" and then parses to the set {3,
    // 7}; "[]" becomes empty and gives an empty set; an item with spaces, such as " 7", makes
    // toInt throw NumberFormatException.
    val addedProductsArg = bsEntry.arguments?.getString("added_products")
    val addedProducts = if (addedProductsArg == null) {
        hashSetOf<Int>()
    } else {
        val products = addedProductsArg
            .removePrefix("[")
            .removeSuffix("]")
            .takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { it.toInt() }
            ?: listOf()
        HashSet(products)
    }

    val namespace = StringValue("ugcRecipe")
    // Remembered values are recreated only when their inputs change
    // The parameter lambda is rebuilt when the set differs from the last composition.
    val parameters = remember(addedProducts) { { addedProductsArgs(addedProducts) } }
    // Fetched under the "ugcRecipe" qualifier, so it is resolved separately from stores bound
    // under other qualifiers.
    val model = koinViewModel<ProductStore>(qualifier = namespace, parameters = parameters)

    // Reading value recomposes the screen each time the store's state flow emits.
    val productsState = model.state.collectAsState().value

    // Keyed on the model, so the same callback instance is kept until a different store is
    // returned.
    val onEvent: (ListPickerEvent) -> Unit = remember(model) { { model.onViewEvent(it) } }

    val title = androidx.compose.ui.res.stringResource(R.string.add_product)

    // The two function references supply the back behaviour, which clears the selection, and the
    // close behaviour, which goes to the main graph.
    ListPickerView(
        productsState,
        onEvent,
        true,
        title,
        ::navigateToProduct,
        ::closeProductPicker,
    )
}

internal fun ProductStore.onViewEvent(event: ListPickerEvent) {
    return dispatchViewEvent(event)
}

/**
 * Hands the event to handleViewEvent with this store as its target.
 */
private fun ProductStore.dispatchViewEvent(viewEvent: ListPickerEvent) {
    return viewEvent.handleViewEvent(this)
}

internal fun closeProductPicker() {
    return navigateToMainGraph()
}

private fun navigateToMainGraph() {
    NavDispatcher.navigateToMainGraph()
}
