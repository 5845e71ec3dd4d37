/*
 * Sends a comment through the repository and returns the page state it yields, wrapped in a
 * Result. The material id is passed as the source id, and any thrown Throwable is turned into a
 * failure.
 */
package app.comments.usecases

import app.comments.repository.CommentsRepository
import app.network4.PageState
import comment.Comment

class SendCommentUseCase(
    private val commentsRepository: CommentsRepository
) {
    suspend operator fun invoke(
        type: String,
        commentsPageState: PageState<Comment>,
        materialId: Int,
        msg: String
    ): Result<PageState<Comment>> {
        return try {
            Result.success(
                commentsRepository.sendComment(
                    message = msg,
                    sourceId = materialId,
                    sourceType = type,
                    currentPageState = commentsPageState
                )
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
