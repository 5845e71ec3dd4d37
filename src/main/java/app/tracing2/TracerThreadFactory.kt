/*
 * Names each thread tracer-io-<package>-<n>; factories sharing the counter never reuse n, so a
 * counter at 3 yields "-3", then "-4".
 */
package app.tracing2

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class TracerThreadFactory(
    private val atomicTid: AtomicInteger,
    private val libraryPackageName: String
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "tracer-io-$libraryPackageName-${atomicTid.getAndIncrement()}")
    }
}
