package store.search.navigation

import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.preferences.StateHolder
import kotlinx.coroutines.flow.StateFlow
import ru.x5.feature_store.search.mvi.StoreSearchAction
import ru.x5.feature_store.search.mvi.StoreSearchStore
import store.search.StoreSearchState

// The names StoreSearchComposables/StoreSearchActionsKt use, pointed at the real store, routes
// and navigator.

/** MviViewModel.dispatch(action) under the argument name the destination uses. */
internal fun StoreSearchStore.dispatch(directive: StoreSearchAction) = dispatch(action = directive)

/** The destination is registered under the search route's pattern. */
internal val Route2.Search.name: String get() = route

internal fun Route2.StoreSorting.build(sortType: String?): String = buildRoute(sortType)

/**
 * Age confirmation for a product: adultProductId opens the product card once confirmed,
 * addAdultProductId adds the product to the cart (the caller's "addAdultProductId" saved state).
 */
internal fun Route2.AgeConfirm.build(
    adultProductId: Int? = null,
    addAdultProductId: Int? = null,
): String = buildRoute(productIdToGo = adultProductId, productIdToAdd = addAdultProductId)

internal fun Route2.ProductCard.build(productId: Int): String = buildRoute(productId)

/** The sorting button's current option. */
internal val StoreSearchState.sortButton get() = sortingType

/** The stored age confirmation as a flow (its value is the current flag). */
internal val StateHolder.ageConfirmed: StateFlow<Boolean> get() = observeAgeConfirmation()

/**
 * Calls onResult with each result another screen leaves under key in the saved state of the back
 * stack entry entryId (the sorting sheet's "sortBy"); suspends while the entry lives.
 */
internal suspend fun NavDispatcher.observeResult(entryId: String, key: String, onResult: (String) -> Unit) {
    collectBackStackEntry<String>(entryId, key) { onResult(it as String) }
}
