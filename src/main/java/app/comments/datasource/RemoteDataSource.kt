package app.comments.datasource

import app.comments4.CommentDto
import app.comments5.CommentsData

/**
 * The comments server (implementation: app.comments CommentsRepositoryImpl of
 * CommentsRepositoryImpl.kt, over CommentService and the datamart CommentsApi).
 */
interface RemoteDataSource {

    suspend fun loadComments(materialType: String, materialId: Int, page: Int, pageSize: Int): CommentsData

    suspend fun addComment(materialType: String, materialId: Int, text: String): CommentDto

    suspend fun removeComment(commentId: Int)
}
