/*
 * Builds the recipe-ingredients bottom sheet. It reads the recipe id from the back stack entry
 * arguments, resolves a ClipIngredientsStore ViewModel through Koin with that id as its parameter,
 * and renders sheetContent from the store's state. Sheet events go through a remembered lambda to
 * the injected ClipIngredientsEventHandler, which receives the store together with each event.
 */
package app.recipe4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.foundation.layout.ColumnScope
import app.navigation2.ArgName
import org.koin.compose.currentKoinScope
import clips.ingredients.ClipIngredientsEvent
import clips.ingredients.ClipIngredientsEventHandler
import clips.ingredients.ClipIngredientsStore
import org.koin.androidx.compose.defaultExtras
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.resolveViewModel
import ui.recipe.sheet.sheetContent

object RecipeBottomSheet {

    /**
     * Content lambda with a ColumnScope receiver, the shape the bottomSheet destination expects;
     * the receiver is passed on explicitly.
     */
    val cache: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->
        bottomSheetContent(this, bsEntry)
    }
}

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
@Composable
private fun RecipeBottomSheet.bottomSheetContent(
    bottomSheet: ColumnScope,
    bsEntry: NavBackStackEntry
) {
    // Without an arguments bundle the sheet renders nothing.
    val args = bsEntry.arguments ?: return
    // Bundle.getInt returns 0 when the key is absent, so a missing id reaches the store as 0.
    val recipeId = args.getInt(ArgName.RECIPE_ID.key)
    // Building the parameters is deferred until Koin needs them, and remember(recipeId) keeps the
    // same lambda until the id changes.
    val parameters = remember(recipeId) { { createScreen(recipeId) } }
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = defaultExtras(owner)
    val scope = currentKoinScope()
    val clipIngredientsStore: ClipIngredientsStore = resolveViewModel(
        ClipIngredientsStore::class,
        owner.viewModelStore,
        null,
        factory,
        null,
        scope,
        parameters
    )
    // The collected flow is nested one level down, at state.stateFlow.
    val viewState = clipIngredientsStore.state.stateFlow.collectAsState().value
    val stableDispatcher: ClipIngredientsEventHandler = koinInject()
    // Keyed on the handler and the store, so sheetContent receives the same callback instance
    // across recompositions.
    val onEvent = remember(stableDispatcher, clipIngredientsStore) {
        { event: ClipIngredientsEvent -> onEvent(stableDispatcher, clipIngredientsStore, event) }
    }
    sheetContent(viewState, onEvent)

}

/**
 * Wraps the recipe id as the single Koin parameter passed to the store's definition.
 */
private fun createScreen(i: Int): ParametersHolder {
    return parametersOf(i)
}

// Функция диспатча события проксируемых в EventHandler
private fun onEvent(
    stableDispatcher: ClipIngredientsEventHandler,
    store: ClipIngredientsStore,
    event: ClipIngredientsEvent
) = stableDispatcher.handle(store, event)
