/*
 * Runs only the latest submitted block: each submit cancels the pending job and launches a new one
 * on the dispatcher with the exception handler. The wait keeps run starts at least delayMillis
 * apart, and the first run starts at once because lastRunTime begins at 0.
 */
package app.core3

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Calendar

class Debounce(
    private val coroutineScope: CoroutineScope,
    private val ceh: CoroutineExceptionHandler,
    private val delayMillis: Int = 1000,
    private val dispatcher: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main.immediate
) {

    private var job: Job? = null

    private var lastRunTime: Long = 0

    private suspend fun execute(block: suspend () -> Unit) {
        val calendar = Calendar.getInstance().timeInMillis

        val difference = calendar - lastRunTime
        // Example: with delayMillis 1000 and the last run 300 ms ago, the wait is 700 ms; a
        // negative value returns at once.
        val delayPeriod = delayMillis - difference

        delay(delayPeriod)
        lastRunTime = Calendar.getInstance().timeInMillis

        block()
    }

    fun cancel() {
        job?.cancel(null)
    }

    fun submit(block: suspend () -> Unit) {
        job?.cancel(null)
        job = coroutineScope.launch(dispatcher + ceh) {
            execute(block)
        }
    }

    companion object
}
