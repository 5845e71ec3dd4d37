/*
 * Turns each FridgeEvent either into a NavDispatcher navigation or into a FridgeStore action.
 * Because the subject is a sealed class, the when must cover every event.
 */
package app.fridge2

import android.content.Context
import app.fridge.store.FridgeStore
import app.navigation2.NavDispatcher
import app.navigation2.Route
import commonres.CommonStrings

class FridgeEventHandler(
    private val context: Context,
    private val store: FridgeStore
) : FridgeEventListener {

    /**
     * Navigates to the web route using the localized title and a fixed embed URL, then reports a
     * search bar click to the store.
     */
    private fun openEmbedPage() {
        val title = context.getString(CommonStrings.embedTitle)
        val url = "https://recipes.example/assistant/embed"
        NavDispatcher.navigateWithArgs(Route.Web.buildPath(title, url))
        store.onSearchBarClick()
    }

    override fun onEvent(event: FridgeEvent) {
        when (event) {
            FridgeEvent.HelpClicked -> openEmbedPage()
            FridgeEvent.SearchClicked -> NavDispatcher.navigateWithArgs(Route.FridgeRecipeList.path)
            // The store is told about the search bar click first and then starts product adding,
            // in that order.
            FridgeEvent.SearchBarClicked -> {
                store.onSearchBarClick()
                store.addProductClick()
            }
            FridgeEvent.CloseNotificationClicked -> store.closeNotificationClick()
            FridgeEvent.AddProductClicked -> store.addProductClick()
            is FridgeEvent.ProductSelected -> store.addPopularTagClick(event.product)
            is FridgeEvent.ProductRemoved -> store.deleteProduct(event.product)
            // Goes back by popping the navigation back stack.
            FridgeEvent.BackClicked -> NavDispatcher.popBackStack()
        }
    }
}
