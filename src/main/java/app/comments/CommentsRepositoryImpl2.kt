/*
 * Serves comments for a material, identified by a kind string and an integer id, by combining a
 * remote source with a local store. Loaded and sent pages are fetched remotely, merged into the
 * local store and returned as PageState, while readers observe the local store through
 * getCommentsFlow, which hides entries marked deleted. A boolean refreshing flag in the local
 * store is set to true after sending, and after removal when keepScrollPosition is set, and only
 * clearSentFlag sets it back to false.
 */
package app.comments

import app.address.CommentsMapper
import app.address.CommentsStateMapper
import app.network4.PageState
import app.toggle.UserIdsManager
import comment.Comment
import app.comments.datasource.CommentMapper
import app.comments.datasource.LocalDataSource
import app.comments.datasource.RemoteDataSource
import app.comments.repository.CommentsRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CommentsRepositoryImpl2(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val userIdsManager: UserIdsManager
) : CommentsRepository {
    /**
     * Observers see the same flag that sendComment and removeComment set and that clearSentFlag
     * resets.
     */
    override fun getCommentsState(): StateFlow<Boolean> {
        return localDataSource.refreshingFlow
    }

    override suspend fun loadComments(
        materialKind: String,
        materialId: Int,
        page: Int,
        pageSize: Int
    ): PageState<Comment> {
        val result =
            remoteDataSource.loadComments(materialKind, materialId, page, pageSize)
        val comments =
            CommentsMapper(result.tiles, userIdsManager.count)
        val saved = localDataSource.mergeComments(
            materialKind,
            materialId,
            CommentMapper.toEntities(comments)
        )
        // The returned page is built from what the merge reports as stored, not from the raw
        // remote tiles, and its first argument is the last index of that list, so an empty result
        // gives -1.
        val savedComments = CommentMapper.toComments(saved)
        return PageState(
            savedComments.lastIndex,
            result.tileCount,
            result.page,
            entities = savedComments
        )
    }

    override fun saveComment(materialKind: String, materialId: Int, comment: Comment) {
        localDataSource.putComment(
            materialKind,
            materialId,
            CommentMapper.toEntity(comment)
        )
    }

    override fun getComment(materialKind: String, materialId: Int): Comment? {
        return localDataSource.getComment(materialKind, materialId)
            ?.let(CommentMapper::toComment)
    }

    override fun getCommentsFlow(materialKind: String, materialId: Int): Flow<List<Comment>> {
        return localDataSource.getCommentsFlow(materialKind, materialId)
            .map { entities ->
                entities.filter { it.isDeleted.not() }.map { CommentMapper.toComment(it) }
            }
    }

    override fun clearComments() {
        localDataSource.clearComments()
    }

    override suspend fun removeComment(
        materialKind: String,
        materialId: Int,
        commentId: Int,
        keepScrollPosition: Boolean
    ) {
        // The remote removal runs first, so if it throws, the local store and the refreshing flag
        // are left unchanged.
        remoteDataSource.removeComment(commentId)
        localDataSource.markCommentDeleted(materialKind, materialId, commentId)
        localDataSource.deleteComments(materialKind, materialId)
        if (keepScrollPosition) {
            localDataSource.setRefreshing(true)
        }
    }

    override fun clearSentFlag() {
        localDataSource.setRefreshing(false)
    }

    override suspend fun sendComment(
        materialKind: String,
        materialId: Int,
        message: String,
        state: PageState<Comment>
    ): PageState<Comment> {
        val dto = remoteDataSource.addComment(materialKind, materialId, message)
        val updatedState = CommentsStateMapper(dto, state)
        localDataSource.mergeComments(
            materialKind,
            materialId,
            CommentMapper.toEntities(updatedState.entities)
        )
        // Picks the first own comment whose text equals the message, so if an earlier own comment
        // has the same text, that one is saved instead.
        val myNewComment = updatedState.entities.firstOrNull { it.content == message && it.isMine }
        if (myNewComment != null) {
            saveComment(materialKind, materialId, myNewComment)
        }
        localDataSource.setRefreshing(true)
        return updatedState
    }
}
