/*
 * Lists the my-comments MVI actions: a first load, a next-page load, a delivered MyCommentsState,
 * and a failure.
 */
package ru.fendatra.feature_my_comments.mvi

import app.ui4.MviAction
import mycomments.mvi.MyCommentsState
import ru.fendatra.core.types.ExceptionType

sealed class MyCommentsAction : MviAction {
    data object Load: MyCommentsAction()
    data object LoadNextPage: MyCommentsAction()
    class Data(
        val state: MyCommentsState
    ): MyCommentsAction()
    /**
     * Unlike in CommentsAction, this error is never null.
     */
    class Error(
        val error: ExceptionType
    ): MyCommentsAction()
}
