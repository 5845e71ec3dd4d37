/*
 * Coroutine exception handler that passes any uncaught throwable through mapError and dispatches
 * the result to the given store as an Error action, which stops loading and sets error.
 */
package ru.x5.feature_journal.heading.mvi

import app.error.mapError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class AuthorBlockingExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val store: MagazineHeadingStore
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        store.dispatch(MagazineHeadingAction.Error(exception.mapError()))
    }
}
