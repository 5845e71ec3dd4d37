package navigation

import android.net.Uri
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.PriorityQueue

class RouteResolver {
    var sink: Any? = null
    var pool: Any? = null
    @JvmField
    var maxSize: Int = 0
    var queue: Any? = null
    var backStack: Any? = null
    var lastSample: Any? = null

    constructor() {
        sink = arrayOfNulls<v2.m>(32)
        backStack = FloatArray(32)
        pool = ByteArray(32)
        val sharedInstance = w.r0_2.a
        queue = w.j0_2()
        lastSample = w.j0_2()
    }

    /**
     * @param sink The sink to which buffered samples are forwarded.
     */
    constructor(sink: s6.t_2) {
        this.sink = sink
        this.backStack = ArrayDeque<r6.s_2>()
        this.pool = ArrayDeque<s6.s_2>()
        this.queue = PriorityQueue<s6.s_2>()
        this.maxSize = -1
    }

    /** Leaves every field unset. */
    constructor(marker: Int)

    /**
     * Forwards [sample] straight to [sink] when nothing may be buffered, otherwise copies it
     * into the bucket for [timeUs] and trims the queue to [maxSize].
     *
     * @param timeUs The timestamp of the sample.
     * @param sample The sample to enqueue.
     */
    fun enqueue(timeUs: Long, sample: r6.s_2) {
        val pool: ArrayDeque<s6.s_2> = this.pool as ArrayDeque<s6.s_2>
        val queue: PriorityQueue<s6.s_2> = this.queue as PriorityQueue<s6.s_2>
        var maxSize: Int = this.maxSize
        // A max size of zero disables buffering, so each sample goes straight to the sink.
        if (maxSize == 0) {
            (sink as s6.t_2).a(timeUs, sample)
            return
        }

        // With a full queue, a sample older than the head bucket's timestamp is forwarded at once
        // instead of being buffered.
        if (maxSize != -1 && queue.size >= this.maxSize) {
            val tag: String = r6.z_2.a
            if (timeUs < queue.peek().c) {
                (sink as s6.t_2).a(timeUs, sample)
                return
            }
        }

        val backStack = this.backStack as ArrayDeque<r6.s_2>
        // Reuses a sample object that trim returned to backStack, allocating only when none is
        // left.
        val copy: r6.s_2 = if (backStack.isEmpty()) r6.s_2() else backStack.pop()
        copy.F(sample.a())
        // F sizes the copy from sample.a() first, so this arraycopy reads from the sample's offset
        // b into the copy's start.
        System.arraycopy(sample.a, sample.b, copy.a, 0, copy.a())

        // A sample with the same timestamp as the last bucket joins that bucket instead of opening
        // a new one.
        val last: s6.s_2? = lastSample as s6.s_2?
        if (last != null && timeUs == last.c) {
            last.b.add(copy)
            return
        }

        val bucket: s6.s_2 = if (pool.isEmpty()) s6.s_2() else pool.pop()
        val bucketSamples: ArrayList<r6.s_2> = bucket.b
        // maxSize is reused here as a flag: 1 unless timeUs equals Long.MIN_VALUE + 1.
        if (timeUs != -9223372036854775807L) {
            maxSize = 1
        } else {
            maxSize = 0
        }
        r6.b_2.c(maxSize != 0)
        r6.b_2.i(bucketSamples.isEmpty())
        bucket.c = timeUs
        bucketSamples.add(copy)
        queue.add(bucket)
        // Remembered so the next sample with this timestamp appends here.
        this.lastSample = bucket

        // Reloads the field, because the local was overwritten by the flag above.
        maxSize = this.maxSize
        if (maxSize != -1) {
            this.trim(maxSize)
        }
    }

    /**
     * Polls buckets until at most [trimmingToSize] remain, forwarding their samples to [sink]
     * and returning the emptied objects to their pools.
     *
     * @param trimmingToSize The size to trim to.
     */
    fun trim(trimmingToSize: Int) {
        val queue: PriorityQueue<s6.s_2> = this.queue as PriorityQueue<s6.s_2>
        // Each polled bucket sends its samples to the sink in insertion order, then its objects go
        // back to the pools.
        while (queue.size > trimmingToSize) {
            val bucket: s6.s_2 = queue.poll()
            val tag: String = r6.z_2.a
            var i: Int = 0
            val bucketSamples: ArrayList<r6.s_2> = bucket.b
            while (i < bucketSamples.size) {
                (sink as s6.t_2).a(bucket.c, bucketSamples[i])
                (backStack as ArrayDeque<r6.s_2>).push(bucketSamples[i])
                i++
            }
            bucketSamples.clear()
            // Clears lastSample when its timestamp matches, so a later enqueue cannot append to a
            // bucket that is now pooled and empty.
            val last: s6.s_2? = lastSample as s6.s_2?
            if (last != null && last.c == bucket.c) {
                lastSample = null
            }
            (pool as ArrayDeque<s6.s_2>).push(bucket)
        }
    }

    /** True while [maxSize] is below the size of [queue] or [backStack] still holds items. */
    val hasPending: Boolean
        get() = this.maxSize < (queue as Collection<*>).size || !(backStack as Collection<*>).isEmpty()

    fun resolveRoute(route: String): e9.v_2? {
        val lazyValue = lastSample as Lazy<*>?
        if (lazyValue != null) {
            val value = lazyValue.value as e9.u_2?
            if (value != null) {
                val destinationConstant: Int = e9.w_2.f
                // The route becomes a URI under a fixed navigation prefix before matching. Null is
                // returned when the lazy value is unset or no bundle matches.
                val uri = Uri.parse("android-app://androidx.navigation/" + route)
                val bundle = value.d(uri, pool as LinkedHashMap<*, *>)
                if (bundle != null) {
                    return e9.v_2(sink as e9.w_2, bundle, value.l_3, value.b(uri), false)
                }
            }
        }
        return null
    }

    /** Posts [runnable] only while the handler's looper thread is alive. */
    fun post(runnable: Runnable) {
        val handler = sink as r6.w_2
        // When the looper's thread has ended, the runnable is dropped without notice and never
        // runs.
        if (!handler.a.getLooper().getThread().isAlive()) {
            return
        }
        handler.c(runnable)
    }

    fun setMaxSize(maxSize: Int) {
        // Trims at once so the queue fits the new limit. Zero flushes every bucket to the sink.
        r6.b_2.i(maxSize >= 0)
        this.maxSize = maxSize
        this.trim(maxSize)
    }

    /** Stores [value] in [queue]; when it changed, sends it through the object held in [pool]. */
    fun setValue(value: Any?) {
        val previous = queue
        queue = value
        // The !! requires queue to be set already. A changed value must be an Int.
        if (previous!! != value) {
            val target: y6.y_2 = (pool as y6.r_2).b
            val newValue: Int = value as Int
            target.x0()
            target.l0(1, 10, newValue)
            target.l0(2, 10, newValue)
            target.n.f(21, y6.s_2(newValue, 1))
        }
    }
}
