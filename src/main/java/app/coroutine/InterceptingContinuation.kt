/*
 * An abstract base for continuation state machines that pass their completion and context to the
 * standard library's ContinuationImpl; the suppressions allow extending that internal class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** kotlin.coroutines.jvm.internal.ContinuationImpl under the app's name (Java continuations extend it). */
public abstract class InterceptingContinuation(
    completion: Continuation<Any?>?,
    _context: CoroutineContext?
) : ContinuationImpl(completion, _context) {
    /**
     * Inherits the coroutine context from `completion`, so a null completion yields a null
     * context.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
}
