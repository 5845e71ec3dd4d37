/*
 * A coroutine scope that cancels its context's Job on close, so AutoCloseable cleanup stops its
 * coroutines.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable,CoroutineScope {
    override fun close() = coroutineContext.cancel()
}
