/*
 * In CommentsRepositoryImpl2, sendComment raises the boolean flow from getCommentsState, and so
 * does removeComment when keepScrollPosition is true. Only clearSentFlag lowers it again.
 */
package app.comments.repository

import app.network4.PageState
import comment.Comment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Comments of one material (type + id): loaded pages, the local copy and its changes
 * (implementation: app.comments CommentsRepositoryImpl of CommentsRepositoryImpl.2.kt).
 */
interface CommentsRepository {

    fun getCommentsState(): StateFlow<Boolean>

    suspend fun loadComments(
        sourceType: String,
        materialId: Int,
        nextPage: Int,
        maxPerPage: Int,
    ): PageState<Comment>

    fun saveComment(materialKind: String, materialId: Int, comment: Comment)

    fun getComment(materialKind: String, materialId: Int): Comment?

    fun getCommentsFlow(materialKind: String, materialId: Int): Flow<List<Comment>>

    fun clearComments()

    /**
     * keepScrollPosition defaults to false, so a plain call removes the comment without raising
     * the flag.
     */
    suspend fun removeComment(
        sourceType: String,
        materialId: Int,
        sourceId: Int,
        keepScrollPosition: Boolean = false,
    )

    fun clearSentFlag()

    /**
     * The returned PageState is built from currentPageState together with the server's reply to
     * the post.
     */
    suspend fun sendComment(
        sourceType: String,
        sourceId: Int,
        message: String,
        currentPageState: PageState<Comment>,
    ): PageState<Comment>
}
