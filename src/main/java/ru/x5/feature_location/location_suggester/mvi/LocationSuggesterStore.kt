/*
 * Reduces each screen action into a new suggester state. Actions that need I/O return an interim
 * state at once, with loading set and the search bar often locked, and launch a coroutine that
 * later dispatches Data. A failing coroutine goes to one of three exception handlers, each
 * dispatching a Warning or Error that clears the loading flags. Calls such as fetchSuggestions and
 * detectAddress are delegated to the injected interactor.
 */
package ru.x5.feature_location.location_suggester.mvi

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.appcore.ActionActor
import kotlinx.collections.immutable.persistentListOf
import app.delivery.DeliveryState
import app.delivery.FullLocation
import app.location.LocationAnalytics.SuggestersType
import app.location3.LocationSuggesterDependencies
import app.location3.LocationSuggesterInteractor
import app.location3.LocationSuggesterState
import app.navigation2.ArgName
import app.ui4.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationSuggesterStore(
    initialState: LocationSuggesterState,
    savedStateHandle: SavedStateHandle,
    private val dependencies: LocationSuggesterDependencies,
    interactor: LocationSuggesterInteractor
): MviViewModel<LocationSuggesterState, LocationSuggesterAction>(initialState),
    LocationSuggesterInteractor by interactor {
    /**
     * A missing argument yields an empty string. It is used only as the feed id when tracking a
     * Failure error.
     */
    private val feedId: String = savedStateHandle.get<String>("analyticsFeedId").orEmpty()

    private val loadExceptionHandler = LoadExceptionHandler(this)
    /**
     * Edit-address work is enqueued here instead of launched directly. Its failures go to
     * loadExceptionHandler and produce Warning(Idle).
     */
    private val actor = ActionActor(viewModelScope, loadExceptionHandler)
    private val detectAddressExceptionHandler = DetectAddressExceptionHandler(this)
    private val reduceWarningHandler = ReduceWarningHandler(this)

    override fun reduce(
        state: LocationSuggesterState,
        action: LocationSuggesterAction
    ): LocationSuggesterState = when (action) {
        is LocationSuggesterAction.ClearError -> state.copy(error = null)
        LocationSuggesterAction.ClearWarning -> state.copy(warning = null)
        LocationSuggesterAction.Load -> load(viewModelScope, state)
        is LocationSuggesterAction.Data -> action.state
        is LocationSuggesterAction.Error -> {
            // Only Failure errors reach analytics. Empty, from a suggestion search with no
            // results, does not.
            if (action.error is DeliveryState.Failure) {
                dependencies.locationAnalytics.trackShopUnavailable(feedId)
            }
            state.copy(
                loading = false,
                detectLocationLoading = false,
                error = action.error,
                searchBarEnabled = true
            )
        }
        is LocationSuggesterAction.Warning -> state.copy(
            loading = false,
            detectLocationLoading = false,
            warning = action.warning,
            searchBarEnabled = true
        )
        is LocationSuggesterAction.EditAddress -> editAddress(state, action)
        is LocationSuggesterAction.SelectSuggestion -> selectSuggestion(viewModelScope, action, state)
        // The coroutine uses the state captured when the action arrived. On success it fills the
        // text field and then replaces the state via Data. If it throws, Warning(Done) is
        // dispatched instead.
        LocationSuggesterAction.DetectAddress -> {
            viewModelScope.launch(detectAddressExceptionHandler) {
                detectAddress(state)?.let {
                    dependencies.updateTextFieldValue.invoke(it.address)
                    dispatch(LocationSuggesterAction.Data(it))
                }
            }
            // Old suggestions and the error are cleared, and search stays locked until Data or a
            // Warning arrives.
            state.copy(
                detectLocationLoading = true,
                error = null,
                suggestions = persistentListOf(),
                searchBarEnabled = false
            )
        }
    }

    private fun load(
        scope: CoroutineScope,
        state: LocationSuggesterState
    ): LocationSuggesterState {
        // Without a saved address, the result has an empty address and no suggestion request.
        // Otherwise the text field is filled and suggestions are fetched for that address. Either
        // way, Data carries isSuccess = true.
        scope.launch(loadExceptionHandler) {
            val location = dependencies.locationStorage.getLocation()
            val address = location?.deliveryLocation?.address
            val newState = if (address == null) {
                state.copy(loading = false, address = "")
            } else {
                dependencies.updateTextFieldValue.invoke(address)
                val stateWithAddress = state.copy(address = address)
                fetchSuggestions(stateWithAddress)
            }
            dispatch(LocationSuggesterAction.Data(newState.copy(isSuccess = true)))
        }
        // Returned immediately, so loading stays true until Data or Warning(Idle) arrives.
        return state.copy(loading = true, error = null)
    }

    private fun editAddress(
        state: LocationSuggesterState,
        action: LocationSuggesterAction.EditAddress
    ): LocationSuggesterState {
        val stateWithAddress = state.copy(address = action.address)
        actor.enqueue {
            // Suggestions are only requested from three characters on
            if (stateWithAddress.address.length < 3) return@enqueue
            // An empty result becomes Error(Empty), which clears loading. A non-empty result
            // replaces the state, tagged as INPUT suggestions.
            val data = fetchSuggestions(stateWithAddress)
            if (data.suggestions.isEmpty()) {
                dispatch(LocationSuggesterAction.Error(DeliveryState.Empty))
            } else {
                dispatch(
                    LocationSuggesterAction.Data(
                        data.copy(
                            suggestersType = SuggestersType.INPUT
                        )
                    )
                )
            }
        }
        // The same three-character rule sets the immediate state. "ab" clears the suggestions and
        // the error without a request, while "abc" sets loading only if no suggestions are already
        // shown.
        return if (stateWithAddress.address.length < 3) {
            stateWithAddress.copy(
                loading = false,
                error = null,
                suggestions = persistentListOf()
            )
        } else {
            stateWithAddress.copy(loading = stateWithAddress.suggestions.isEmpty())
        }
    }

    private fun selectSuggestion(
        scope: CoroutineScope,
        action: LocationSuggesterAction.SelectSuggestion,
        state: LocationSuggesterState
    ): LocationSuggesterState {
        val location = action.suggestion
        // The steps run in order: store id from coordinates, then the cart for that store, then
        // save, tracking and router notice. If any step throws, the later steps are skipped and
        // reduceWarningHandler dispatches an Error or a Warning.
        scope.launch(reduceWarningHandler) {
            val storeId = fetchStoreId(location.lat, location.lon).storeId
            val cart = fetchCart(storeId, location.lat, location.lon, location.address)
            saveLocation(FullLocation(location, storeId))
            dependencies.locationAnalytics.trackAddressChosen(state, cart, false)
            dependencies.locationSuggesterRouter.onAddressChanged(true)
        }
        return state.copy(
            loading = true,
            address = location.address,
            searchBarEnabled = false,
        )
    }
}
