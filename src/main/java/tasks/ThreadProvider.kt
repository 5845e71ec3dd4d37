/*
 * Produces an executor or a main-looper handler each time it is invoked, chosen by switch; every
 * call builds a new object, so sharing one instance depends on callers keeping the first result.
 */
package tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// 0 creates a single-thread pool, anything else a handler on the main looper
class ThreadProvider : Function0<Any?> {
    companion object{
        /**
         * FIXED_POOL and MAIN_HANDLER fix switch at 0 and 1.
         */
        val FIXED_POOL = ThreadProvider(0)
        val MAIN_HANDLER = ThreadProvider(1)
    }
    constructor(switch: Int) {
        this.switch = switch
    }

    override fun invoke(): Any? {
        val pool: ExecutorService
        val handler: Handler
        if (switch == 0) {
            pool = Executors.newFixedThreadPool(1)
            return pool
        } else {
            handler = Handler(Looper.getMainLooper())
        }
        return handler

    }

    val switch: Int

}
