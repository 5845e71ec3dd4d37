package ru.x5.feature_journal.mvi

import app.ui4.MviAction

sealed class MagazineListAction : MviAction {

    /**
     * Fetches the list; MagazineListViewModel dispatches it from init, the screen on retry.
     */
    object Load : MagazineListAction()

    /** The fetched list (or its error) is in the view model's source. */
    object Loaded : MagazineListAction()

}
