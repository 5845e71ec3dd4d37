package ru.x5.feature_journal.mvi

import app.journal.magazine2.MagazineListContract
import app.journal.magazine2.MagazineListState
import app.journal.magazine2.MagazineListStateSource
import app.ui4.MviViewModel

internal class MagazineListViewModel(
    initialState: MagazineListState,
) : MviViewModel<MagazineListState, MagazineListAction>(initialState),
    MagazineListContract {

    /**
     * Declared before init so the source exists when the first dispatch reads currentState.
     */
    private val magazineListSource = MagazineListStateSource()

    override fun reduce(
        state: MagazineListState,
        action: MagazineListAction
    ): MagazineListState {
        // Ignores the action; state always comes from magazineListSource.
        return currentState
    }

    init {
        dispatch(MagazineListAction.Load)
    }

    override val currentState: MagazineListState
        get() = magazineListSource.state
}
