/*
 * Registers the Favorite route's screen in the navigation graph and turns a material type name,
 * left in a back-stack entry's saved state, into a filter change on the favorites store.
 */
package app.favorite

import app.favorites.FavoriteAction
import app.favorites.FavoriteStore
import app.materials4.fromName
import app.navigation2.Route
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import app.core3.composable

/**
 * Module-visible entry to the collector below; it suspends for as long as entryFlow keeps
 * emitting.
 */
internal suspend fun subscribeEntryChanges(
    entryFlow: Flow<NavBackStackEntry>,
    store: FavoriteStore,
    entryId: String
) = subscribeFavorites(entryFlow, store, entryId)

fun NavGraphBuilder.configureNavigation() =
    composable(Route.Favorite.path, content = FavoriteScreenComposables.composableLambda)

private suspend fun subscribeFavorites(
    entryFlow: Flow<NavBackStackEntry>,
    store: FavoriteStore,
    entryId: String
) {
    // Only emissions for this screen's entry are handled; a missing key or a name fromName maps to
    // null sends no action.
    entryFlow.filter { it.id == entryId }
        .collect {
            it.savedStateHandle.get<String>("favoriteMaterialType")
                ?.let(::fromName)
                ?.let { filter -> store.onViewEvent(FavoriteAction.OnChangeMaterialFilter(filter)) }
        }
}
