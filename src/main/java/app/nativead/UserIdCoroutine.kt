/*
 * Reads the uuid from UserIdRepository and wraps it with UserId.of; invoke runs on the caller's
 * thread.
 */
package app.nativead

import app.identity.UserId
import app.session.UserIdRepository

class UserIdCoroutine(
    private val repository: UserIdRepository
) {
    fun invoke(): UserId {
        val uuid = repository.uuid()
        return UserId.of(uuid)
    }
}
