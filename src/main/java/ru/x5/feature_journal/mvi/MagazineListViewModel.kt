/*
 * Loads the magazine list through MagazinesLoader and exposes it as the screen state. The state
 * lives in magazineListSource, and currentState reads it, so reduce only starts loading and
 * returns that value. Loading sets a loading state at once. A coroutine then stores the list or
 * the mapped error and dispatches Loaded, so reduce runs again and returns the new state.
 */
package ru.x5.feature_journal.mvi

import app.journal.magazine2.MagazineListContract
import app.journal.magazine2.MagazineListState
import app.journal.magazine2.MagazineListStateSource
import app.error.mapError
import app.ui4.MviViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import magazines.domain.MagazinesLoader

internal class MagazineListViewModel(
    initialState: MagazineListState,
    private val magazinesLoader: MagazinesLoader,
) : MviViewModel<MagazineListState, MagazineListAction>(initialState),
    MagazineListContract {

    private val magazineListSource = MagazineListStateSource()

    override fun reduce(
        state: MagazineListState,
        action: MagazineListAction
    ): MagazineListState {
        // Load fetches the list into magazineListSource (Loaded hands its result on); the state
        // always comes from magazineListSource.
        if (action == MagazineListAction.Load) load()
        return currentState
    }

    private fun load() {
        magazineListSource.state = MagazineListState(loading = true)
        viewModelScope.launch {
            magazineListSource.state = runCatching { magazinesLoader.loadMagazines() }.fold(
                onSuccess = { MagazineListState(magazineList = it.toPersistentList()) },
                onFailure = { MagazineListState(error = it.mapError()) },
            )
            dispatch(MagazineListAction.Loaded)
        }
    }

    /**
     * This block comes after magazineListSource is declared because the Load dispatched here
     * writes to it.
     */
    init {
        dispatch(MagazineListAction.Load)
    }

    override val currentState: MagazineListState
        get() = magazineListSource.state
}
