package app.journal.magazine2

/**
 * Read access to the magazine list screen's current state.
 */
interface MagazineListContract {
    val currentState: MagazineListState
}
