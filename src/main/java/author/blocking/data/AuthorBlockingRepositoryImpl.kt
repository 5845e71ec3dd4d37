/*
 * Sends block and unblock requests to the API and then announces each change on the local data
 * source's shared flow: Found for a blocked id, Missing for an unblocked one. The emit comes after
 * the API call, so a call that throws emits nothing.
 */
package author.blocking.data

import app.policy.AuthorBlockingApi
import kotlinx.coroutines.flow.MutableSharedFlow
import author.blocking.repository.AuthorBlockingRepository
import requests.AuthorBlockingRequest
import result2.Outcome
import author.blocking.local.AuthorBlockingLocalDataSource

class AuthorBlockingRepositoryImpl(
    private val authorBlockingApi: AuthorBlockingApi,
    private val localDataSource: AuthorBlockingLocalDataSource
) : AuthorBlockingRepository {

    override suspend fun blockAuthor(userId: Int) {
        authorBlockingApi.blockAuthor(AuthorBlockingRequest(userId))
        localDataSource.flow().emit(Outcome.Found(value = userId))
    }

    override suspend fun unblockAuthor(userId: Int) {
        authorBlockingApi.unblockAuthor(AuthorBlockingRequest(userId))
        localDataSource.flow().emit(Outcome.Missing(value = userId))
    }

    /**
     * This returns the source's mutable flow itself, so callers can also emit into it.
     */
    override fun observeBlockedAuthors(): MutableSharedFlow<Outcome> =
        localDataSource.flow()
}
