/*
 * Builds a new executor on each invoke, chosen by id; the companion holds one factory per id, and
 * any id other than 0, 1 or 2 gets the last branch.
 */
package threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class ExecutorFactory(arity: Int, @JvmField val id: Int) : Lambda<Any>(arity), () -> Any {
    /**
     * The final pool keeps 3 core threads, grows without bound through the SynchronousQueue
     * hand-off, and lets extra idle threads end after 10 seconds.
     */
    override fun invoke(): Any = when (id) {
        0 -> PlainExecutor()
        1 -> HandlerExecutor(Handler(Looper.getMainLooper()))
        2 -> ScheduledThreadPoolExecutor(1)
        else -> ThreadPoolExecutor(3, Int.MAX_VALUE, 10L, TimeUnit.SECONDS, SynchronousQueue())
    }

    companion object {
        @JvmField val plainFactory = ExecutorFactory(0, 0)
        @JvmField val mainHandler = ExecutorFactory(0, 1)
        @JvmField val scheduledPool = ExecutorFactory(0, 2)
        @JvmField val cachedPool = ExecutorFactory(0, 3)
    }
}
