/*
 * Bundles a tracer with its config, a reporter and two buffers, and ties every context for the
 * same tracer name to one shared counter.
 */
package app.tracing

import app.buffer.PathBuffer
import app.codec.MediaCodecFactory
import app.config.TracingConfig
import app.report.Reporter
import app.tracer.Tracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class TracingContext(
    val tracer: Tracer
) {
    val counter: AtomicInteger
    val buffer: MediaCodecFactory = MediaCodecFactory(14)
    val pool: PathBuffer = PathBuffer(11)
    val config: TracingConfig = tracer.config
    val reporter: Reporter = Reporter(tracer, config)
    /**
     * Created on first read without synchronisation, so it suits single-thread access.
     */
    val lazy: Any by lazy(LazyThreadSafetyMode.NONE) { Any() }

    init {
        // One shared counter per tracer name
        counter = counters.getOrPut(tracer.name) { AtomicInteger() }
    }

    companion object {
        val counters = ConcurrentHashMap<String, AtomicInteger>()
    }
}
