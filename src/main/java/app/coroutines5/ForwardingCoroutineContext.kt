/*
 * Wraps another coroutine context and passes fold and get straight through to it. plus and
 * minusKey work on the wrapped context and rewrap the result. They also set counter to 0 on an
 * Author found under y_2.c when that element leaves the result or is swapped for another. Equality
 * and hash depend only on the wrapped context.
 */
package app.coroutines5

import eq.y_2
import kotlin.coroutines.CoroutineContext

class ForwardingCoroutineContext(
    private val delegate: CoroutineContext,
) : CoroutineContext {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = delegate[key]

    // Resets the counter of the current element when the resulting context holds another one under the same key
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val result = delegate.minusKey(key)
        val job = this[y_2.c]

        val otherJob = result[y_2.c]
        // A null otherJob, where the key was removed outright, also triggers the reset.
        if (job is Author && job != otherJob) job.counter = 0
        return ForwardingCoroutineContext(result)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        val result = delegate + context
        val job = this[y_2.c]
        val otherJob = result[y_2.c]
        if (job is Author && job != otherJob) job.counter = 0
        return ForwardingCoroutineContext(result)
    }

    override fun equals(other: Any?): Boolean =
        delegate == (if (other is ForwardingCoroutineContext) other.delegate else other)

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = "ForwardingCoroutineContext(delegate=$delegate)"
}
