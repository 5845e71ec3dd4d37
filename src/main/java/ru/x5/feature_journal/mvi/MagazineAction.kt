/*
 * Actions for the magazine screen: first load, loaded state, an error, and subscribing to or
 * unblocking an author. Unblocking needs a non-null author id, material id and type.
 */
package ru.x5.feature_journal.mvi

import app.author.FollowingState
import app.error.AppError
import app.journal.magazine2.MagazineState
import app.ui4.MviAction

sealed class MagazineAction : MviAction {

    data object FirstLoad : MagazineAction()

    class Data(val state: MagazineState) : MagazineAction()

    class Error(val error: AppError) : MagazineAction()

    class SubscribeToAuthor(
        val author: FollowingState,
        val materialId: Int?,
        val materialType: String?
    ) : MagazineAction()

    class UnblockAuthor(val authorId: Int, val materialId: Int, val materialType: String): MagazineAction()

}
