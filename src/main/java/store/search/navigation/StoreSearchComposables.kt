/*
 * Builds the store search screen for a navigation entry and turns its UI callbacks into actions on
 * the StoreSearchStore view model, or into navigation. The view model is created with a
 * SearchParams holding the keyboard controller and an initial state carrying the stored
 * age-confirmation flag, and the screen draws whatever state the store emits. Products flagged
 * notCheck are sent to the age-confirmation route while age is unconfirmed. A pending id that the
 * screen finds under "addAdultProductId" in its saved state handle, the name the add path builds
 * that route with, is added once.
 */
package store.search.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import app.analytics6.StoreSearchEvents
import app.compose.lambda.StoreSearchView
import app.navigation2.NavDispatcher
import app.navigation2.Route2
import app.preferences.StateHolder
import app.screens.Screen
import app.core3.TrackScreen
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.x5.feature_store.search.mvi.StoreSearchAction
import ru.x5.feature_store.search.mvi.StoreSearchStore
import sorting.fromKey as sortOptionOf
import store.search.SearchParams
import store.search.StoreSearchState

internal object StoreSearchComposables {

    @Composable
    internal fun storeSearchComposable(
        bsEntry: NavBackStackEntry,
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Null when no product is waiting; when set, the effect below adds it and clears the key.
        val addAdultProductId = bsEntry.savedStateHandle.get<Int>("addAdultProductId")
        val stateHolder: StateHolder = koinInject()
        // remember keeps one SearchParams across recompositions, so the keyboard controller
        // captured at first composition is the one handed on.
        val storeSearchParams: SearchParams = remember {
            SearchParams(keyboardController)
        }
        val searchAnalytics: StoreSearchEvents = koinInject()
        // The parameters lambda only matters when Koin creates the view model; later
        // recompositions get the existing instance, so the age flag in the initial state is read
        // only at creation.
        val viewModel: StoreSearchStore =
            koinViewModel(parameters = { createSearchState(storeSearchParams, stateHolder) })
        // Reading .value recomposes the screen on each new state, and this snapshot is what the
        // click handlers below check.
        val state = viewModel.state.collectAsState().value

        // Keyed on Unit, so the result observer is registered once per entry into composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            // The sorting screen reports the chosen sorting under "sortBy"
            NavDispatcher.observeResult(bsEntry.id, "sortBy") { sortKey ->
                viewModel.onSortingSelected(sortKey)
            }
        }

        // The id is removed once added, so neither recomposition nor a return to this screen adds
        // the same product again.
        addAdultProductId?.let {
            // Keyed on the id: the same id does not rerun the effect, while a different pending id
            // starts a new one.
            LaunchedEffect(it) {
                viewModel.addGoods(it)
                bsEntry.savedStateHandle.remove<Int>("addAdultProductId")
            }
        }

        TrackScreen(Screen.STORE_SEARCH)

        StoreSearchView(
            state = state,
            onCardClick = { id, notCheck ->
                showGoodsWarning(
                    state = state,
                    productId = id,
                    notCheck = notCheck,
                )
            },
            onLoadMore = {
                viewModel.onLoadNextPage()
            },
            onSearch = { query ->
                viewModel.dispatch(
                    directive = StoreSearchAction.Search(query),
                )
            },
            onErrorRetry = {
                viewModel.onReload()
            },
            onBackClick = {
                NavDispatcher.popBackStack()
            },
            dismissError = {
                viewModel.onDisableWarning()
            },
            onItemsCountChange = { id, notCheck ->
                viewModel.addGoodsOrWarn(
                    analytics = searchAnalytics,
                    state = state,
                    productId = id,
                    notCheck = notCheck,
                )
            },
            onReduceClick = { id ->
                viewModel.onReduceGoods(id)
            },
            onSortClick = {
                showStoreInfo(state = state)
            },
            onAddressClick = {
                viewModel.onChooseAddress()
            },
            onCartClick = {
                viewModel.onOpenCart()
            },
        )
    }

    /**
     * Opens the sorting screen with the active sort key so it can start from the current choice;
     * the pick comes back through the "sortBy" result observed above.
     */
    private fun showStoreInfo(state: StoreSearchState) {
        NavDispatcher.navigate(
            Route2.StoreSorting.build(
                sortType = state.sortButton.value.key,
            ),
        )
    }

    /**
     * Called with the product id from onReduceClick; the value goes to ReduceGoods unchanged.
     */
    private fun StoreSearchStore.onReduceGoods(quantity: Int) {
        dispatch(
            directive = StoreSearchAction.ReduceGoods(quantity),
        )
    }

    private fun StoreSearchStore.onChooseAddress() {
        dispatch(
            directive = StoreSearchAction.ChooseAddress,
        )
    }

    private fun StoreSearchStore.onReload() {
        dispatch(
            directive = StoreSearchAction.Reload,
        )
    }

    /**
     * Logs the click before the check, so every tap is tracked whatever follows. Example: notCheck
     * true with isAgeConfirmed false navigates to age confirmation, passing the id as
     * addAdultProductId, the key this screen later reads to add it; with isAgeConfirmed true, or
     * notCheck false, the product is added at once.
     */
    private fun StoreSearchStore.addGoodsOrWarn(
        analytics: StoreSearchEvents,
        state: StoreSearchState,
        productId: Int,
        notCheck: Boolean,
    ) {
        analytics.trackStoreSearchClick()
        if (notCheck && !state.isAgeConfirmed) {
            NavDispatcher.navigate(
                Route2.AgeConfirm.build(addAdultProductId = productId),
            )
        } else {
            addGoods(productId = productId)
        }
    }

    /**
     * Same age check as the add path, but passes the id as adultProductId, and when no check is
     * needed it opens the product card instead of adding.
     */
    private fun showGoodsWarning(state: StoreSearchState, productId: Int, notCheck: Boolean) {
        if (notCheck && !state.isAgeConfirmed) {
            NavDispatcher.navigate(
                Route2.AgeConfirm.build(adultProductId = productId),
            )
        } else {
            NavDispatcher.navigateTo(
                Route2.ProductCard.build(productId = productId),
            )
        }
    }

    /**
     * Packs the two Koin parameters in the order SearchParams, then StoreSearchState; the initial
     * state sets only isAgeConfirmed, from the holder's current value, and leaves the other fields
     * at their defaults.
     */
    private fun createSearchState(
        storeSearchParams: SearchParams,
        clickParameters: StateHolder,
    ) = parametersOf(
        storeSearchParams,
        StoreSearchState(
            isAgeConfirmed = clickParameters.ageConfirmed.value,
        ),
    )

    private fun StoreSearchStore.onLoadNextPage() {
        dispatch(
            directive = StoreSearchAction.LoadNextPage,
        )
    }

    private fun StoreSearchStore.onOpenCart() {
        dispatch(
            directive = StoreSearchAction.OpenCart,
        )
    }

    private fun StoreSearchStore.onDisableWarning() {
        dispatch(
            directive = StoreSearchAction.DisableWarning,
        )
    }

    /**
     * Maps the key string from the sorting screen to a sort option and wraps it in a new mutable
     * state for the action.
     */
    private fun StoreSearchStore.onSortingSelected(sortKey: String) {
        dispatch(
            directive = StoreSearchAction.UpdateSortingType(mutableStateOf(sortOptionOf(sortKey))),
        )
    }
}
