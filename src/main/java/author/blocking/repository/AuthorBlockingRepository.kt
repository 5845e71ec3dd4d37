package author.blocking.repository

import kotlinx.coroutines.flow.Flow
import result2.Outcome

interface AuthorBlockingRepository {
    suspend fun blockAuthor(userId: Int)

    suspend fun unblockAuthor(userId: Int)

    /** Found(id) when an author is blocked, Missing(id) when unblocked. */
    fun observeBlockedAuthors(): Flow<Outcome>
}
