/*
 * Loads the key from the primary source when the type is 0, and from the secondary one otherwise.
 */
package app.launcher

import tasks.Callback

internal suspend fun runSuspendInvoker(
    type: Int,
    dependencies: Dependencies,
    key: String,
    callback: Callback
) {
    val invoker = when(type) {
        0 -> dependencies.primary.load(key)
        else -> dependencies.secondary.load(key)
    }
    // A Result is either success or failure, so exactly one callback fires per load.
    if (invoker.isSuccess) callback.onSuccess(invoker.getOrNull())
    invoker.exceptionOrNull()?.let { error ->
        callback.onError(error)
    }
}
