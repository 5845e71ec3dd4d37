/*
 * Turns any exception escaping a loading coroutine or queued edit-address work into a
 * Warning(Idle) dispatched to the store, which clears loading flags and unlocks the search bar.
 */
package ru.x5.feature_location.location_suggester.mvi

import app.delivery.DeliveryOutcome
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadExceptionHandler(
    private val store: LocationSuggesterStore
): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        store.dispatch(LocationSuggesterAction.Warning(DeliveryOutcome.Idle))
    }
}
