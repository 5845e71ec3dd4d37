package ru.x5.feature_journal.mvi

import app.ui4.MviAction

sealed class MagazineListAction : MviAction {

    /**
     * The only action; MagazineListViewModel dispatches it from init.
     */
    object Load : MagazineListAction()

}
