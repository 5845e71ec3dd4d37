/*
 * Registers the shopping-list addition bottom sheet in the navigation graph, with an Int-like
 * material id argument whose type comes from ArgName. It also provides the composable that
 * collects the sheet store's one-off events and hands them to ShoppingListEventCollector.
 */
package app.shoppinglist2

import dorberix.AdditionToShoppingListStore
import com.google.accompanist.navigation.material.bottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

@Composable
fun observeSingleEventsAt(
    store: AdditionToShoppingListStore
) {
    AdditionToShoppingListSingleEventHandler(store)
}

@Composable
private fun AdditionToShoppingListSingleEventHandler(store: AdditionToShoppingListStore) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The Unit key starts the effect once per entry into composition. Recomposition does not
    // restart collection.
    LaunchedEffect(Unit) {
        // Collection runs only while the lifecycle is at least STARTED. It is cancelled when the
        // screen stops and restarted on return, so events are not handled in the background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            store.effects.eventFlow
                .collect(ShoppingListEventCollector)
        }

    }
}

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addShoppingListDestination() {
    bottomSheet(
        route = Route.AdditionToShoppingList.path,
        arguments = listOf(
            navArgument(ArgName.MATERIAL_ID.key) { addMaterialIdArgument() },
        ),
        content = AdditionToShoppingListSheet.defaultFactory,
    )
}

private fun NavArgumentBuilder.addMaterialIdArgument() {
    // The argument's NavType comes from ArgName, so parsing the route and reading it back with
    // getInt both rely on that definition.
    type = ArgName.MATERIAL_ID.navType
}
