/*
 * Turns any exception escaping an address-detection coroutine into a Warning(Done) dispatched to
 * the store, which clears both loading flags and unlocks the search bar.
 */
package ru.x5.feature_location.location_suggester.mvi

import app.delivery.DeliveryOutcome
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DetectAddressExceptionHandler(
    private val store: LocationSuggesterStore
): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        store.dispatch(LocationSuggesterAction.Warning(DeliveryOutcome.Done))
    }
}
