/*
 * Removes one comment through the repository and wraps the outcome in a Result, so any thrown
 * Throwable becomes a failure instead of propagating to the caller.
 */
package app.comments.usecases

import app.comments.repository.CommentsRepository

class RemoveCommentUseCase(
    private val commentsRepository: CommentsRepository
) {
    suspend operator fun invoke(materialId: Int, commentId: Int, type: String): Result<Unit> {
        return try {
            Result.success(
                commentsRepository.removeComment(
                    sourceType = type,
                    sourceId = commentId,
                    materialId = materialId,
                )
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
