/*
 * Coroutine exception handler bound to one comment index: any exception it handles reduces the
 * store's state with RemoveItemReducer for that index.
 */
package ru.x5.feature_recipe.mvi

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RecipeExceptionHandler(
    private val store: RecipeStore,
    private val index: Int
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val reducer = RemoveItemReducer(index)
        store.getState().reduce(reducer)
    }
}
