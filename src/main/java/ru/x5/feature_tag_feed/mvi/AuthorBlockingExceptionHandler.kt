/*
 * Turns any exception from a coroutine it is installed in into a TagFeedAction.Error dispatched to
 * the given TagFeedStore, so reduce handles the failure.
 */
package ru.x5.feature_tag_feed.mvi

import app.error.AppError
import app.error.mapError
import exceptions.EmptyDataException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class AuthorBlockingExceptionHandler(
    private val store: TagFeedStore
): AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // EmptyDataException always maps to the fixed MissingData error, and any other exception
        // goes through mapError.
        when (exception) {
            is EmptyDataException -> {
                store.dispatch(TagFeedAction.Error(AppError.EmptyDataFailure.MissingData))
            }
            else -> {
                store.dispatch(TagFeedAction.Error(exception.mapError()))
            }
        }
    }
}
