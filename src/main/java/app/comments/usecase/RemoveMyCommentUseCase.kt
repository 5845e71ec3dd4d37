/*
 * Deletes one of the user's comments and turns any thrown exception into a failed Result instead
 * of letting it propagate.
 */
package app.comments.usecase

import app.comments.repository.CommentsRepository
import app.network.api.CommentService
import comment.Comment

class RemoveMyCommentUseCase(
    private val commentsRepository: CommentsRepository,
    private val commentsApi: CommentService,
) {

    suspend operator fun invoke(comment: Comment): Result<Unit> = runCatching {
        val materialType = comment.materialType?.value
        // With a known material type, the repository removal is used with the material and comment
        // ids; without one, only the API delete by comment id runs.
        if (materialType != null) {
            commentsRepository.removeComment(
                sourceType = materialType,
                materialId = comment.materialId,
                sourceId = comment.id,
                keepScrollPosition = false,
            )
        } else {
            commentsApi.deleteComment(comment.id)
        }
    }
}
