package author.blocking.data

import app.policy.AuthorBlockingApi
import hq.w0_2
import repository.AuthorBlockingRepository
import requests.AuthorBlockingRequest
import result2.Outcome
import storage.AuthorBlockingLocalDataSource

class AuthorBlockingRepositoryImpl(
    private val authorBlockingApi: AuthorBlockingApi,
    private val localDataSource: AuthorBlockingLocalDataSource
) : AuthorBlockingRepository {

    override suspend fun blockAuthor(userId: Int) {
        // The local flow is updated only after the API call returns, so a thrown request emits
        // nothing.
        authorBlockingApi.blockAuthor(AuthorBlockingRequest(userId))
        localDataSource.flow().emit(Outcome.Found(key = userId))
    }

    override suspend fun unblockAuthor(userId: Int) {
        authorBlockingApi.unblockAuthor(AuthorBlockingRequest(userId))
        // Missing marks the author unblocked.
        localDataSource.flow().emit(Outcome.Missing(key = userId))
    }

    override fun observeBlockedAuthors(): w0_2<Outcome> =
        localDataSource.flow()
}
