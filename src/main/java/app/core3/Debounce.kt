package app.core3

import kotlinx.coroutines.launch as E
import kotlinx.coroutines.CoroutineExceptionHandler as a0_2
import kotlinx.coroutines.CoroutineScope as c0_2
import kotlinx.coroutines.Job as j1_2
import kotlinx.coroutines.delay as o
import kotlinx.coroutines.CoroutineDispatcher as y_2
import java.util.Calendar

class Debounce(
    private val coroutineScope: c0_2,
    private val ceh: a0_2,
    private val delayMillis: Int = 1000,
    private val dispatcher: y_2 = kotlinx.coroutines.Dispatchers.Main.immediate
) {

    private var job: j1_2? = null

    /**
     * Stays 0 until the first run, so the first delayPeriod is large and negative.
     */
    private var lastRunTime: Long = 0

    private suspend fun execute(block: suspend () -> Unit) {
        val calendar = Calendar.getInstance().timeInMillis

        val difference = calendar - lastRunTime
        // Negative once more than delayMillis has passed: 1000 - 1500 = -500.
        val delayPeriod = delayMillis - difference

        o(delayPeriod)
        // Stamped after the wait and before block, so block's run time does not move the next
        // window.
        lastRunTime = Calendar.getInstance().timeInMillis

        block()
    }

    fun cancel() {
        job?.cancel(null)
    }

    fun submit(block: suspend () -> Unit) {
        job?.cancel(null)
        job = coroutineScope.E(dispatcher + ceh) {
            execute(block)
        }
    }

    companion object
}
