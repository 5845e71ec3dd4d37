/*
 * Keeps comments in memory per material key, in two separate stores. One is a StateFlow map of key
 * to comment set, which mergeComments and markCommentDeleted rewrite under a mutex. The other is a
 * plain one-comment-per-key map, used only by getComment, putComment, deleteComments and
 * clearComments. getCommentsFlow wraps the state flow so that each collector sees just its key's
 * comments, sorted by id descending, each time the map changes.
 */
package app.comments

import app.core3.materialKey
import comment.CommentStatus
import app.comments.datasource.CommentEntity
import app.comments.datasource.LocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommentsLocalDataSourceImpl : LocalDataSource {

    /**
     * Every write publishes a new map copy, so the StateFlow sees a new value and emits it.
     */
    private val commentsState = MutableStateFlow(emptyMap<String, Set<CommentEntity>>())
    private val refreshing = MutableStateFlow(false)
    /**
     * Serializes the read-copy-publish sequence so that two concurrent merges or deletions cannot
     * overwrite each other's result.
     */
    private val commentsMutex = Mutex()
    /**
     * Holds at most one comment per key and is never read or written by the methods that touch
     * commentsState.
     */
    private val commentsByKey = mutableMapOf<String, CommentEntity>()

    override val refreshingFlow: StateFlow<Boolean>
        get() = refreshing

    override fun getComment(materialType: String, materialId: Int): CommentEntity? =
        commentsByKey[materialKey(materialType, materialId)]

    override fun getCommentsFlow(materialType: String, materialId: Int): Flow<List<CommentEntity>> {
        val key = materialKey(materialType, materialId)
        return CommentsFlow(commentsState, key)
    }

    override fun clearComments() {
        commentsByKey.clear()
    }

    override fun setRefreshing(value: Boolean) {
        // Retries compareAndSet until no other writer changed the flag between the read and the
        // write; the result is the same as assigning value.
        while (true) {
            val current = refreshing.value
            if (refreshing.compareAndSet(current, value)) return
        }
    }

    override fun deleteComments(materialType: String, materialId: Int) {
        commentsByKey.remove(materialKey(materialType, materialId))
    }

    override suspend fun mergeComments(
        materialType: String,
        materialId: Int,
        comments: List<CommentEntity>,
    ): Set<CommentEntity> {
        val key = materialKey(materialType, materialId)
        return commentsMutex.withLock {
            // Copies the map so the value already published to collectors is never mutated in
            // place.
            val updated = commentsState.value.toMutableMap()
            val existing = updated[key].orEmpty().toMutableSet()
            comments.forEach { incoming ->
                val current = existing.find { it.id == incoming.id }
                if (current != null) {
                    val replacement = current.copy(textHighlighted = incoming.textHighlighted)
                    // The old entry is removed before the copy is added, so each id appears once
                    // even though the two entries are unequal objects.
                    existing.remove(current)
                    existing.add(replacement)
                } else {
                    existing.add(incoming)
                }
            }
            // toSet keeps insertion order, so ids {3, 9, 5} are stored as 9, 5, 3.
            updated[key] = existing.sortedByDescending { it.id }.toSet()
            commentsState.value = updated
            updated[key].orEmpty()
        }
    }

    override suspend fun markCommentDeleted(
        materialType: String,
        materialId: Int,
        id: Int,
    ) {
        commentsMutex.withLock {
            val updated = commentsState.value.toMutableMap()
            val key = materialKey(materialType, materialId)
            // When the key has no set, nothing is published and the call does nothing.
            val replaced = updated[key]?.map {
                if (it.id == id) {
                    it.copy(status = CommentStatus.DELETED.value)
                } else {
                    it
                }
            }
            if (replaced != null) {
                updated[key] = replaced.toSet()
                commentsState.value = updated
            }
        }
    }

    override fun putComment(materialType: String, materialId: Int, comment: CommentEntity) {
        commentsByKey[materialKey(materialType, materialId)] = comment
    }

    /**
     * Cold flow: each collect subscribes to the state flow anew.
     */
    private class CommentsFlow(
        private val upstream: Flow<Map<String, Set<CommentEntity>>>,
        private val key: String,
    ) : Flow<List<CommentEntity>> {

        override suspend fun collect(collector: FlowCollector<List<CommentEntity>>) {
            upstream.collect(CommentsFlowCollector(collector, key))
        }
    }

    private class CommentsFlowCollector(
        private val collector: FlowCollector<List<CommentEntity>>,
        private val key: String,
    ) : FlowCollector<Map<String, Set<CommentEntity>>> {

        override suspend fun emit(value: Map<String, Set<CommentEntity>>) {
            // Emits on every map change, including changes to other keys, and emits an empty list
            // while the key is absent.
            collector.emit((value[key].orEmpty()).toList().sortedByDescending { it.id })
        }
    }
}
