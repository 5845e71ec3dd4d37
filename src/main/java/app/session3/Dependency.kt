/*
 * Pairs a mutex with a subscriber that starts null and can be reassigned.
 */
package app.session3

import app.installation.Subscriber
import semaphore.Mutex

data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
