/*
 * Binds a product row to a callback, calling it with row.id only; a null callback throws.
 */
package app.food4

import app.store.catalog.StoreProduct

internal class ValueClickAction(
    val callback: ((Int) -> Unit)?,
    val row: StoreProduct,
) : () -> Unit {
    fun invokeValue(): Unit { callback!!.invoke(row.id); }
    override fun invoke(): Unit { invokeValue() }
}
