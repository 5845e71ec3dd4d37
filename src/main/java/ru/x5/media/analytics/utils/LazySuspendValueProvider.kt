/*
 * Wraps a suspend factory so that it runs once and its result is cached; a mutex makes concurrent
 * first callers wait.
 */
package ru.x5.media.analytics.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LazySuspendValueProvider<T>(
    private val factory: suspend () -> T
) : suspend () -> T {
    private val mutex = Mutex()
    @Volatile private var cachedValue: T? = null

    override suspend operator fun invoke(): T {
        // A null result looks the same as an empty cache, so a factory that returns null runs
        // again on every call.
        cachedValue?.let { return it }

        return mutex.withLock {
            cachedValue?.let { return@withLock it }

            val value = factory()
            cachedValue = value
            value
        }
    }
}
