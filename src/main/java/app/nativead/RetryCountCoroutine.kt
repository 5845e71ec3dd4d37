package app.nativead

import app.toggle.RetryCounter

class RetryCountCoroutine(
    private val retryCounter: RetryCounter
) {
    /**
     * Reads the count at call time, and the caller converts it to a string parameter.
     */
    fun invoke(): Int {
        return retryCounter.count
    }
}
