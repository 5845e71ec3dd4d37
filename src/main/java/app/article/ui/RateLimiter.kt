package app.article.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Lets at most [permits] acquisitions through in any [periodMillis] window: acquire() suspends
 * until the oldest of the last [permits] acquisitions is [periodMillis] old. ClipsRepository
 * passes its downloads through one (3 per 1000 ms).
 */
class RateLimiter(private val permits: Int, private val periodMillis: Long) {
    private val mutex = Mutex()
    private val times = ArrayDeque<Long>()

    suspend fun acquire() {
        mutex.withLock {
            if (times.size >= permits) {
                val wait = times.first() + periodMillis - System.currentTimeMillis()
                if (wait > 0) delay(wait)
                times.removeFirst()
            }
            times.addLast(System.currentTimeMillis())
        }
    }
}
