/*
 * Reports any exception from a page-loading coroutine as LoadMoreMaterialsError, whose reduce
 * branch clears isLoading and sets isError.
 */
package ru.x5.feature_tag_feed.mvi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class LoadMoreExceptionHandler(
    private val store: TagFeedStore
): AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        store.dispatch(TagFeedAction.LoadMoreMaterialsError(exception))
    }
}
