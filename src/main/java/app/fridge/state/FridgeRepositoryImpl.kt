/*
 * Holds the fridge's product list in a MutableStateFlow and shares it read-only through
 * getStateFlow. Adding or removing never edits the list in place: it assigns a copy of the state
 * holding a new immutable list, so collectors receive a fresh value.
 */
package app.fridge.state

import kotlinx.collections.immutable.toImmutableList
import fridge.FridgeProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FridgeRepositoryImpl : FridgeRepository {
    /**
     * Lazy, so the flow is created the first time any member reads it.
     */
    private val stateHolder = lazy { MutableStateFlow(FridgeState()) }

    private val stateFlow: MutableStateFlow<FridgeState> get() = stateHolder.value

    override fun getStateFlow(): StateFlow<FridgeState> = stateFlow

    override fun addProduct(value: FridgeProduct): Boolean {
        // Capacity is three: once three products are held, the call returns false and leaves the
        // state unchanged.
        if (isFull) return false
        stateFlow.value = stateFlow.value.copy(
            products = (stateFlow.value.products.toMutableList().apply {
                add(value)
            }).toImmutableList()
        )
        return true
    }


    override fun removeProduct(product: FridgeProduct) {
        stateFlow.value = stateFlow.value.copy(
            products = (stateFlow.value.products.toMutableList().apply {
                // Only the first equal product goes. A missing product yields an equal state,
                // which StateFlow does not emit.
                remove(product)
            }).toImmutableList()
        )
    }

    override val isFull: Boolean get() = stateFlow.value.products.size == 3
    override val value: FridgeState get() = stateFlow.value
    override val isEmpty: Boolean get() = stateFlow.value.products.isEmpty()
}
