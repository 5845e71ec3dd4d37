/*
 * Runs actions on the thread of the wrapped Handler, calling them inline when already on its
 * looper and posting them otherwise; the no-argument constructor uses an asynchronous handler on
 * the main looper.
 */
package mainthread

import android.os.Handler
import android.os.Looper

class MainThreadHandler {

    val handler: Handler

    constructor() {
        handler = Handler.createAsync(Looper.getMainLooper())
    }

    constructor(looper: Looper?) {
        // A null looper falls back to the calling thread's looper, then to the main looper when
        // the caller has none.
        val workerLooper = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
        handler = Handler(workerLooper)
    }

    fun runOnMainThread(action: Function0<Unit>) {
        if (Looper.myLooper() == handler.looper) {
            // already on the handler's thread, execute immediately
            action()
        } else {
            // post to the handler's thread
            handler.post(action)
        }
    }
}
