/*
 * Holds one volatile result and lets callers either register listeners or block until it is set.
 * addListener takes the object's lock, queues the listener with its executor while no result
 * exists, or otherwise dispatches it at once with n_2.a applied to the result's b. awaitResult
 * waits on a one-shot latch that opens immediately or through a CountDownListener. dispatch runs
 * work on the given executor, or posts it to the main-thread handler when the executor is null.
 */
package tasks

import android.os.Handler
import app.graphics.DispatchLambda
import com.google.android.gms.internal.measurement.b4_2
import kotlin.Function0 as ClickCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import app.coroutines7.n_2

class TaskCompletion {
    @Volatile
    var result: n_2? = null

    val listeners = ArrayList<ExecutorListener?>()
    /**
     * addListener appends here only while result is null, under the same lock that guards the
     * completed check.
     */
    val pendingListeners = ArrayList<ExecutorListener?>()

    fun addListener(listener: Author, executor: Executor) {
        synchronized(this) {
            val result: n_2? = this.result
            if (result == null) {
                val executorListener = ExecutorListener(listener, executor)
                pendingListeners.add(executorListener)
            } else {
                // already completed: notify the listener right away
                val error = n_2.a(result.b)
                val dispatchLambda = DispatchLambda(5, listener, error)
                dispatch(executor, dispatchLambda)
            }
        }
    }

    @Throws(InterruptedException::class)
    fun awaitResult(): Any? {
        val latch = CountDownLatch(1)
        // With a result already set, the latch opens at once and no listener is registered, so
        // await returns immediately.
        if (this.result != null) {
            latch.countDown()
        } else {
            val listener = CountDownListener(latch)
            // The waiting listener is notified on the pool taken from ThreadProviders.fixedPool.
            val executor = ThreadProviders.fixedPool.value as ExecutorService
            addListener(listener, executor)
        }
        latch.await()
        // Reads the volatile field again after the wait; a null here throws instead of returning.
        val result = this.result ?: throw IllegalArgumentException("Required value was null.")
        val value = result.b
        b4_2.N(value)
        return value
    }

    companion object {
        @JvmStatic
        fun dispatch(executor: Executor?, action: ClickCallback<*>) {
            if (executor != null) {
                executor.execute(ActionRunnable(action))
            } else {
                (ThreadProviders.mainHandler.value as Handler).post(ActionRunnable(action))
            }
        }
    }

}
