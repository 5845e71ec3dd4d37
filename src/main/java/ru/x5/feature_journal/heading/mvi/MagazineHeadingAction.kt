/*
 * Actions for the magazine heading screen: loading, paging, search, query edits, delivered state
 * or errors, and subscribing to or unblocking an author. SubscribeToAuthor names the material by
 * id and type.
 */
package ru.x5.feature_journal.heading.mvi

import app.author.FollowingState
import app.error.AppError
import heading.MagazineHeadingState
import app.ui4.MviAction
import androidx.compose.ui.text.input.TextFieldValue

sealed class MagazineHeadingAction : MviAction {

    object Load : MagazineHeadingAction()

    object Search: MagazineHeadingAction()
    object LoadMore: MagazineHeadingAction()

    class Data(val state: MagazineHeadingState) : MagazineHeadingAction()

    /**
     * The throwable is private, so a handler sees only the action's type.
     */
    class LoadMoreMaterialsError(private val error: Throwable): MagazineHeadingAction()

    class Error(val error: AppError) : MagazineHeadingAction()

    class SubscribeToAuthor(
        val author: FollowingState,
        val materialId: Int?,
        val materialType: String?
    ) : MagazineHeadingAction()

    /**
     * All three identifiers are required, unlike SubscribeToAuthor, where the material may be null.
     */
    class UnblockAuthor(val authorId: Int, val materialId: Int, val materialType: String): MagazineHeadingAction()

    /**
     * Carries the whole TextFieldValue, selection included, and may be null.
     */
    class QueryChange(val query: TextFieldValue?) : MagazineHeadingAction()
}
