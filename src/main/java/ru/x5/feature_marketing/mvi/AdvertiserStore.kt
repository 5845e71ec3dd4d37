/*
 * Holds the advertiser screen state in a ViewModel and turns actions into loads and state updates.
 * Construction dispatches Init, which reads the current state and picks a load by image path or by
 * material id and type. Each load runs in viewModelScope and calls the interactor. It then either
 * writes the returned items with loading cleared, or dispatches a non-retryable error when the
 * list is empty. Failures passed to the StateStore's callback become a retryable error.
 */
package ru.x5.feature_marketing.mvi

import marketing.advertiser.AdvertiserInteractor
import marketing.advertiser.AdvertiserState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import app.settings2.StateStore

class AdvertiserStore(initialState: AdvertiserState, private val interactor: AdvertiserInteractor) :
    ViewModel() {

    // Any failure in a launched load ends in a retryable error
    val state = StateStore(
        initialState,
        { _ -> handleError() }
    )

    /**
     * This runs after the state property is built, so Init reads initialState through the
     * StateStore.
     */
    init {
        dispatch(AdvertiserAction.Init)
    }

    fun dispatch(action: AdvertiserAction) {
        when (action) {
            AdvertiserAction.Init -> {
                // The image path wins over the material id and type
                with(state.state) {
                    // When the image path is blank and either id is null or type is blank, no load
                    // is dispatched.
                    when {
                        imagePath.isNotBlank() -> dispatch(AdvertiserAction.LoadAdvertiserByImage)
                        id != null && type.isNotBlank() -> dispatch(
                            AdvertiserAction.LoadAdvertiserByMaterial(
                                id,
                                type
                            )
                        )
                    }
                }
                state.updateState { it.copy(isLoading = true) }
            }
            is AdvertiserAction.Error -> state.updateState {
                it.copy(
                    isLoading = false,
                    isError = true,
                    withRefresh = action.retryable
                )
            }
            AdvertiserAction.LoadAdvertiserByImage -> {
                viewModelScope.launch(
                    state.errorScope
                ) {
                    // The receiver is the state read when the coroutine starts. The copy keeps
                    // that state's other fields and replaces only isLoading and marketingItems.
                    with(state.state) {
                        val result = interactor.getAdvertiserInfoByImage(imagePath).let {
                            copy(
                                isLoading = false,
                                marketingItems = it.toImmutableList()
                            )
                        }
                        if (result.marketingItems.isEmpty())
                            dispatch(AdvertiserAction.Error(false))
                        else state.updateState { result }
                    }
                }
                state.updateState { it.copy(isLoading = true) }
            }
            is AdvertiserAction.LoadAdvertiserByMaterial -> {
                viewModelScope.launch(
                    state.errorScope
                ) {
                    // This follows the same pattern as the image load, but the interactor is
                    // called with the id and type carried by the action, not with fields read from
                    // state.
                    with(state.state) {
                        val result = interactor.getAdvertiserInfoByMaterial(
                            action.advertiserId,
                            action.type
                        )
                            .let {
                                copy(
                                    isLoading = false,
                                    marketingItems = it.toImmutableList()
                                )
                            }
                        if (result.marketingItems.isEmpty())
                            dispatch(AdvertiserAction.Error(false))
                        else state.updateState { result }
                    }
                }
                state.updateState { it.copy(isLoading = true) }
            }
        }
    }

    /**
     * This is the StateStore's error callback, and it ignores the argument it receives.
     */
    private fun handleError() {
        dispatch(AdvertiserAction.Error(true))
    }
}
