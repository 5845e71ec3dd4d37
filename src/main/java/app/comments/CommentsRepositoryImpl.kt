/*
 * Forwards remote comment operations to two services. Loading a page goes to commentsDatamartApi,
 * while creating and deleting go to commentsApi. Paging values and ids pass through unchanged.
 */
package app.comments

import app.address.CommentRequestMapper
import app.api.CommentsApi
import app.network.api.CommentService
import app.comments4.CommentDto as CommentResponse
import app.comments5.CommentsData as CommentsPage
import app.comments.datasource.RemoteDataSource

internal class CommentsRepositoryImpl(
    private val commentsApi: CommentService,
    private val commentsDatamartApi: CommentsApi,
) : RemoteDataSource {

    override suspend fun loadComments(materialType: String, materialId: Int, page: Int, pageSize: Int): CommentsPage = commentsDatamartApi.getComments(
        materialType,
       materialId,
       page,
       pageSize,
    )

    /**
     * Only leading whitespace is stripped, so "  hi " is sent as "hi ".
     */
    override suspend fun addComment(materialType: String, materialId: Int, text: String): CommentResponse = commentsApi.createComment(
        CommentRequestMapper(
            materialType,
            materialId,
            text.trimStart(),
        ),
    )

    override suspend fun removeComment(commentId: Int) {
        commentsApi.deleteComment(commentId)
    }
}
