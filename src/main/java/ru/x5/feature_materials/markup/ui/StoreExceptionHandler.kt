/*
 * Turns uncaught coroutine exceptions into store Error actions, passing each through mapError
 * first so reduce stores the mapped error and clears loading.
 */
package ru.x5.feature_materials.markup.ui

import app.error.mapError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StoreExceptionHandler(
    private val store: FoodruEmbedStore
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        store.dispatch(FoodruEmbedAction.Error(exception.mapError()))
    }
}
