/*
 * Handles exceptions from the suggestion-selection coroutine. An HttpException with "404" in its
 * message and an extractable title becomes Error(Failure(title)). Every other exception, including
 * a 404 without a title, becomes Warning(Idle). The early returns make each exception dispatch
 * exactly one action, which clears the loading flags and unlocks the search bar.
 */
package ru.x5.feature_location.location_suggester.mvi

import app.delivery.DeliveryOutcome
import app.delivery.DeliveryState
import retrofit2.HttpException
import content.models.extractTitle
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReduceWarningHandler(
    private val store: LocationSuggesterStore
): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only a HttpException whose message contains "404" can produce an error. Its
        // extracted title becomes a Failure, which is also tracked.
        if (exception.message?.contains("404") == true && exception is HttpException) {
            val title = exception.extractTitle()
            title?.let {
                store.dispatch(LocationSuggesterAction.Error(DeliveryState.Failure(it)))
                return
            } ?: store.dispatch(LocationSuggesterAction.Warning(DeliveryOutcome.Idle))
            return
        }
        store.dispatch(LocationSuggesterAction.Warning(DeliveryOutcome.Idle))
    }
}
