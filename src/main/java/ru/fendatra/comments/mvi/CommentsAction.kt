/*
 * Lists every action the comments MVI flow can receive: start and load triggers, text input,
 * keyboard hiding, new state, errors, and block and send requests. Being sealed and internal, a
 * when over it stays exhaustive inside this module.
 */
package ru.fendatra.comments.mvi

import app.comments2.CommentsState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

internal sealed class CommentsAction : MviAction {
    object Start : CommentsAction()
    object Load : CommentsAction()
    object HideKeyboard : CommentsAction()
    class InputValue(
        val inputValue: String,
    ) : CommentsAction()
    class Data(
        val state: CommentsState,
    ) : CommentsAction()
    /**
     * The error is nullable, so a failure can be reported without a known ExceptionType.
     */
    class Error(
        val error: ExceptionType?,
    ) : CommentsAction()

    class ErrorSendComment(
        val error: ExceptionType?
    ): CommentsAction()

    class  BlockComment(
        val commentId: Int
    ): CommentsAction()

    object BlockCommentError: CommentsAction()

    object ClearBlockCommentError: CommentsAction()

    class SendComment(
        val materialId: Int,
        val materialType: String
    ): CommentsAction()
}
