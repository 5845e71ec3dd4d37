/*
 * Each per-material call takes the type and id together as the key. The repository writes through
 * mergeComments and putComment, and reads through getComment and getCommentsFlow.
 */
package app.comments.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The local comments cache, keyed by material type and id (implementation:
 * app.comments.CommentsLocalDataSourceImpl).
 */
interface LocalDataSource {

    val refreshingFlow: StateFlow<Boolean>

    fun getComment(materialType: String, materialId: Int): CommentEntity?

    fun getCommentsFlow(materialType: String, materialId: Int): Flow<List<CommentEntity>>

    fun clearComments()

    fun setRefreshing(value: Boolean)

    fun deleteComments(materialType: String, materialId: Int)

    /**
     * The returned Set is what CommentsRepositoryImpl2.loadComments turns back into the page it
     * returns.
     */
    suspend fun mergeComments(materialType: String, materialId: Int, comments: List<CommentEntity>): Set<CommentEntity>

    suspend fun markCommentDeleted(materialType: String, materialId: Int, id: Int)

    fun putComment(materialType: String, materialId: Int, comment: CommentEntity)
}
