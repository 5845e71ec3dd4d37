/*
 * Supplies the composable body for the add-custom-product destination. It reads the navigation
 * arguments and gets a store from Koin built with the product id and name. It then passes the
 * store's state and dispatch to the view, while a separate handler reacts to the store's effects.
 */
package app.addproduct

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import app.screens.Screen

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import app.navigation2.ArgName

import addproduct.AddCustomProductStore

import app.core3.TrackScreen as TrackScreenView

import app.shopping.ui.AddCustomProductView

object AddCustomProductScreen {
    private val content: @Composable (NavBackStackEntry) -> Unit =
        content@{ bsEntry ->
            val shoppingListId = remember { bsEntry.arguments?.getInt(ArgName.SHOPPING_LIST_ID.key) } ?: return@content
            // getInt yields 0 for a missing key, so -1 applies only when the entry has no
            // arguments bundle at all.
            val productId = remember { bsEntry.arguments?.getInt(ArgName.PRODUCT_ID.key) } ?: -1
            val productName = remember { bsEntry.arguments?.getString(ArgName.PRODUCT_NAME.key) } ?: ""
            val storeFromBackStack =
                koinViewModel<AddCustomProductStore>(
                    parameters = { parametersOf(productId, productName) },
                )
            TrackScreenView(Screen.ADD_CUSTOM_PRODUCT_SCREEN)
            AddCustomProductSingleEventHandler(storeFromBackStack)
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
            val state by storeFromBackStack.state.stateFlow.collectAsStateWithLifecycle()
            AddCustomProductView(state, storeFromBackStack::dispatch, shoppingListId)
        }

    fun content() = content
}
