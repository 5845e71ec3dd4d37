/*
 * Makes callback-driven loading usable as a plain function: each call launches the load in the
 * given scope and returns at once.
 */
package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tasks.Callback

class LaunchBlock(
    private val type: Int,
    private val scope: CoroutineScope,
    private val dependencies: Dependencies,
    private val key: String
) : (Callback) -> Unit {
    override fun invoke(callback: Callback) {
        scope.launch {
            runSuspendInvoker(type, dependencies, key, callback)
        }
    }
}
