package app.journal.magazine2

/**
 * Holds the magazine list state; a new source starts from the default (idle) state.
 */
class MagazineListStateSource(
    var state: MagazineListState = MagazineListState(),
) : MagazineListContract {

    override val currentState: MagazineListState
        get() = state
}
