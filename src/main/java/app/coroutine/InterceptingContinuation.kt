package app.coroutine

import eq.IoDispatcher
import eq.ReusableContinuation
import app.util.collections.DispatchSymbols
import app.util.collections.DispatcherContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class InterceptingContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : AbstractContinuation(completion) {
    override val context: CoroutineContext
        get() = _context!!

    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Builds the dispatcher wrapper once and caches it. Without an interceptor in the context, the
     * continuation itself is used and no wrapper is made.
     */
    public fun intercepted(): Continuation<Any?> {
        var continuation = intercepted
        if (continuation != null) return continuation
        val interceptor = context[ContinuationInterceptor]
        continuation = if (interceptor != null) {
            DispatcherContinuation(interceptor as IoDispatcher, this)
        } else {
            this
        }
        intercepted = continuation
        return continuation
    }

    override fun releaseIntercepted() {
        val continuation = intercepted
        if (continuation != null && continuation !== this) {
            context[ContinuationInterceptor]!!
            val intercepted = continuation as DispatcherContinuation
            // Busy-waits while the wrapper's state is claimed. Then it detaches any
            // ReusableContinuation left in that state, so nothing stays attached to it.
            val interceptedContinuation = DispatcherContinuation.stateUpdater
            // Wait until no one holds the continuation claimed for reuse
            while (interceptedContinuation.get(intercepted) === DispatchSymbols.CLAIMED) {
            }
            when (val reference = interceptedContinuation.get(intercepted)) {
                is ReusableContinuation -> reference.detach()
            }
        }
        // Once this is stored, intercepted() returns the sentinel rather than building a new
        // wrapper.
        intercepted = Sentinel.COMPLETED
    }

}
