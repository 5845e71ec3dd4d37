package ru.x5.feature_journal.heading.mvi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Turns an uncaught load-more failure into LoadMoreMaterialsError, which clears isLoading and
 * marks the page as failed.
 */
internal class LoadMoreExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val store: MagazineHeadingStore
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        store.dispatch(MagazineHeadingAction.LoadMoreMaterialsError(exception))
    }
}
