/*
 * Turns the repository's block and unblock Outcome stream into onChange(authorId, isBlocked)
 * calls.
 */
package author.blocking.domain.impl

import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.repository.AuthorBlockingRepository
import result2.Outcome

class ObserveAuthorBlockingUseCaseImpl(
    private val repository: AuthorBlockingRepository
) : ObserveAuthorBlockingUseCase {

    override suspend fun observe(onChange: suspend (authorId: Int, isBlocked: Boolean) -> Unit) {
        // collect suspends until the flow ends or the caller is cancelled, and each onChange
        // finishes before the next outcome is taken.
        repository.observeBlockedAuthors().collect { outcome ->
            when (outcome) {
                is Outcome.Found -> onChange(outcome.value, true)
                is Outcome.Missing -> onChange(outcome.value, false)
            }
        }
    }
}
