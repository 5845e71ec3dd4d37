package app.fridge.state

import fridge.FridgeProduct
import kotlinx.coroutines.flow.StateFlow

/**
 * The products chosen for the fridge search (at most three, FridgeRepositoryImpl), shared by the
 * fridge screens.
 */
interface FridgeRepository {

    fun getStateFlow(): StateFlow<FridgeState>

    // False when the fridge is already full and nothing was added.
    fun addProduct(value: FridgeProduct): Boolean

    fun removeProduct(product: FridgeProduct)

    val isFull: Boolean

    val value: FridgeState

    val isEmpty: Boolean
}
