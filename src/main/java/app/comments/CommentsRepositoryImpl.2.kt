package app.comments

import app.address.CommentsMapper
import app.address.CommentsStateMapper
import app.network4.PageState
import app.toggle.RetryCounter
import comment.Comment
import commentsdata.CommentMapper
import commentsdata.LocalDataSource
import commentsdata.RemoteDataSource
import commentsdomain.CommentsRepository
import hq.g1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CommentsRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val userIdsManager: RetryCounter
) : CommentsRepository {
    override fun getCommentsState(): g1_2<Boolean> {
        return localDataSource.commentsState
    }

    override suspend fun loadComments(
        materialKind: String,
        materialId: Int,
        page: Int,
        pageSize: Int
    ): PageState<Comment> {
        val result =
            remoteDataSource.fetchComments(materialKind, materialId, page, pageSize)
        val comments =
            CommentsMapper.mapComments(result.tiles, userIdsManager.count)
        val saved = localDataSource.saveComments(
            materialKind,
            materialId,
            CommentMapper.toEntities(comments)
        )
        // The page is built from what saveComments returned, not from the freshly mapped list.
        val savedComments = CommentMapper.toComments(saved)
        return PageState(
            savedComments.lastIndex,
            result.tileCount,
            result.page,
            items = savedComments
        )
    }

    override fun saveComment(materialKind: String, materialId: Int, comment: Comment) {
        localDataSource.updateComment(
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
        // Entities marked deleted stay in storage but are filtered out here, so observers never
        // receive them.
        return localDataSource.observeComments(materialKind, materialId)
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
        // The remote delete runs first, so if it throws, the local cache is left unchanged.
        remoteDataSource.deleteRemoteComment(commentId)
        localDataSource.markCommentDeleted(materialKind, materialId, commentId)
        localDataSource.deleteComments(materialKind, materialId)
        // The sent flag is raised only when the caller asks to keep the scroll position;
        // clearSentFlag lowers it again.
        if (keepScrollPosition) {
            localDataSource.setSentFlag(true)
        }
    }

    override fun clearSentFlag() {
        localDataSource.setSentFlag(false)
    }

    override suspend fun sendComment(
        materialKind: String,
        materialId: Int,
        message: String,
        state: PageState<Comment>
    ): PageState<Comment> {
        val dto = remoteDataSource.postComment(materialKind, materialId, message)
        val updatedState = CommentsStateMapper.prependComment(dto, state)
        localDataSource.saveComments(
            materialKind,
            materialId,
            CommentMapper.toEntities(updatedState.items)
        )
        // The posted comment was prepended, so the first match by text and ownership is expected
        // to be it; if nothing matches, no extra update is written.
        val myNewComment = updatedState.items.firstOrNull { it.content == message && it.isMine }
        if (myNewComment != null) {
            saveComment(materialKind, materialId, myNewComment)
        }
        // Raised after every successful post, whether or not a match was found.
        localDataSource.setSentFlag(true)
        return updatedState
    }
}
