/*
 * Immutable snapshot of the fridge contents plus a success flag. Equality and hashing cover both
 * fields, so StateFlow can treat equal snapshots as unchanged.
 */
package app.fridge.state

import fridge.FridgeProduct
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class FridgeState(
    val products: ImmutableList<FridgeProduct> = persistentListOf(),
    val isSuccess: Boolean = false
) {
    override fun toString(): String =
        "FridgeStateRepository(products=$products, isSuccess=$isSuccess)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FridgeState) return false

        // List equality compares contents in order, not identity.
        if (products != other.products) return false
        if (isSuccess != other.isSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = products.hashCode()
        // The multiplier 31 makes the hash depend on the order in which the fields are combined.
        result = 31 * result + isSuccess.hashCode()
        return result
    }
}
