/*
 * Gives the search store an add-goods shortcut for the composables, and registers the search
 * screen in the navigation graph under the Search route name, drawing it through
 * StoreSearchComposables.
 */
package store.search.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route2
import ru.x5.feature_store.search.mvi.StoreSearchAction
import ru.x5.feature_store.search.mvi.StoreSearchStore

internal fun StoreSearchStore.addGoods(productId: Int) {
    dispatch(
        directive = StoreSearchAction.AddGoods(productId),
    )
}

fun NavGraphBuilder.showSearchScreen() {
    composable(
        route = Route2.Search.name,
    ) { bsEntry ->
        StoreSearchComposables.storeSearchComposable(bsEntry)
    }
}
