package author.blocking.local

import kotlinx.coroutines.flow.MutableSharedFlow
import result2.Outcome

/**
 * Carries block (Found) and unblock (Missing) changes in memory; nothing is replayed to late
 * collectors.
 */
class AuthorBlockingLocalDataSource {
    private val changes = MutableSharedFlow<Outcome>()

    fun flow(): MutableSharedFlow<Outcome> = changes
}
