/*
 * Returns the count of the given UserIdsManager, synchronously, each time invoke is called.
 */
package app.nativead

import app.toggle.UserIdsManager

class RetryCountCoroutine(
    private val retryCounter: UserIdsManager
) {
    fun invoke(): Int {
        return retryCounter.count
    }
}
