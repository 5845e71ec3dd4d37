/*
 * Launches a coroutine in the given scope that calls onSuccess once visibility stays at or above
 * the threshold for sustainMs. The returned Job lets the caller cancel the wait.
 */
package ru.x5.media.domain.impression

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Запускает ожидание, пока видимость удерживается на пороге заданное время.
 */
class ImpressionClock(
    private val scope: CoroutineScope
) {

    fun awaitSustain(
        sustainMs: Long,
        visibilityFlow: Flow<Float>,
        threshold: Float,
        onSuccess: () -> Unit
    ): Job {
        return scope.launch {
            // collectLatest cancels a pending delay whenever a new visibility value arrives. A
            // drop below the threshold therefore stops the wait, and any new qualifying value
            // restarts it.
            visibilityFlow.collectLatest { visibility ->
                if (visibility >= threshold) {
                    delay(sustainMs)
                    onSuccess()
                    // Cancelling the launched coroutine ends collection, so onSuccess runs at most
                    // once per call.
                    this@launch.cancel()
                }
            }
        }
    }
}
