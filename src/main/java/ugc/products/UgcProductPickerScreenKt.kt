package ugc.products

import app.content.ContentTypeIds
import androidx.compose.runtime.Composer
import app.core.Composers
import app.core.SnapshotStates
import app.core3.TrackScreenContent
import app.di.ParametersHolder
import app.extras.DefinitionExtensions
import app.identifiers.StringValue
import androidx.compose.runtime.internal.ComposableLambda
import app.listpicker.ListPickerEvent
import app.listpicker.ListPickerState
import app.listpicker.ListPickerView
import app.navigation2.NavDispatcher
import app.params.JsonFactory
import app.recipe.ui.RecipeCallback
import app.resolve.KoinResolver
import app.scope2.ScopeResolver
import app.screens.Screen
import app.shopping.ui.ComposableFactory3
import app.viewmodel.ViewModelOwners
import comment.rating.FunctionAdapter
import fridge.products.ProductSelectionCallback
import preferences.storage.BottomSheetEntry
import ru.x5.feature_product_list_picker.ProductStore

public val productsStyle: Function3<BottomSheetEntry, Composer, Int, Unit> =
    ComposableLambda(
        ComposableFactory3(21),
        false,
        1301802532,
    )

internal fun navigateToProduct() {
    return navigateToProductRoute()
}

private fun navigateToProductRoute() {
    // Clears the "product" result before going back, so the previous screen reads null instead of
    // an earlier pick.
    NavDispatcher.setSavedState("product", null)
    NavDispatcher.navigateBack()
}

fun addedProductsArgs(addedProducts: HashSet<Int>): ParametersHolder {
    return createParameters(addedProducts)
}

private fun createParameters(addedProducts: HashSet<Int>): ParametersHolder {
    return JsonFactory.parametersOf(addedProducts)
}

fun UgcProductPickerScreen(bsEntry: BottomSheetEntry, p: Composer?, i: Int) {
    return UgcProductPickerScreenContent(bsEntry, p, i)
}

private fun UgcProductPickerScreenContent(bsEntry: BottomSheetEntry, p: Composer?, i: Int) {

    TrackScreenContent(Screen.UGC_PRODUCT_SCREEN, null, false, p, 6, 6)

    // The argument is a bracketed, comma-separated list such as "[3,7,12]", which gives {3, 7,
    // 12}. "[]" or a missing argument gives an empty set.
    val addedProductsArg = bsEntry.state.arguments()?.getString("added_products")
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
    val composer = p as Composer

    // Remembered values are recreated only when their inputs change
    val addedProductsChanged = composer.changed(addedProducts)
    // Remembered slots are read in a fixed order on every composition. Reordering these reads or
    // skipping one conditionally would mix up the stored values.
    var parametersValue = composer.rememberedValue()
    val empty = Composers.Empty
    // The parameter lambda is rebuilt when the set differs from the last composition.
    if (addedProductsChanged || parametersValue === empty) {
        parametersValue = ProductSelectionCallback(addedProducts, 1)
        composer.updateRememberedValue(parametersValue)
    }
    val parameters = parametersValue as () -> ParametersHolder

    // startReplaceGroup must stay paired with the endGroup after the lookup.
    composer.startReplaceGroup(-1614864554)
    // Throws when no ViewModelStoreOwner is in scope, so this screen must be hosted inside one.
    val owner = ViewModelOwners.current(composer)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras = DefinitionExtensions.defaultExtras(owner)
    val scope = ScopeResolver.currentScope(composer)
    val viewModel = KoinResolver.resolveViewModel(
        ProductStore::class,
        owner.viewModelStore,
        null,
        extras,
        namespace,
        scope,
        parameters,
    )
    composer.endGroup(false)
    val model = viewModel as ProductStore

    val productsState = SnapshotStates.collectAsState(model.stateFlow(), composer, 0).value as ListPickerState

    val modelChanged = composer.changed(model)
    var onEventValue = composer.rememberedValue()
    // Rebuilt when the model instance changes, so events are not sent to an old store.
    if (modelChanged || onEventValue === empty) {
        onEventValue = FunctionAdapter(27, model)
        composer.updateRememberedValue(onEventValue)
    }
    val onEvent = onEventValue as (ListPickerEvent) -> Unit

    val title = androidx.compose.ui.res.stringResource(ContentTypeIds.productPickerTitle)

    var onCloseClicked = composer.rememberedValue()
    // These callbacks take no inputs, so they are created once and kept.
    if (onCloseClicked === empty) {
        onCloseClicked = RecipeCallback(26)
        composer.updateRememberedValue(onCloseClicked)
    }
    var onQrScanClick = composer.rememberedValue()
    if (onQrScanClick === empty) {
        onQrScanClick = RecipeCallback(27)
        composer.updateRememberedValue(onQrScanClick)
    }

    ListPickerView(
        productsState,
        onEvent,
        true,
        title,
        onCloseClicked as () -> Unit,
        onQrScanClick as () -> Unit,
        composer,
        221568,
        0,
    )
}

public fun ProductStore.onViewEvent(event: ListPickerEvent) {
    return dispatchViewEvent(event)
}

private fun ProductStore.dispatchViewEvent(viewEvent: ListPickerEvent) {
    return viewEvent.handleViewEvent(this)
}

internal fun closeProductPicker() {
    return navigateToMainGraph()
}

private fun navigateToMainGraph() {
    NavDispatcher.navigateToMainGraph()
}
