/*
 * A coroutine context element stored under the key it is given. The store passes the
 * CoroutineExceptionHandler key, so coroutines treat this as their handler, and its empty
 * handleException drops failures without logging or rethrowing.
 */
package ru.x5.feature_settings.mvi

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Swallows uncaught exceptions of the store's coroutines.
class SettingsStoreExceptionHandler(
    key: CoroutineContext.Key<*>
) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
