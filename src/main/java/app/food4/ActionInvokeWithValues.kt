/*
 * Binds a product row to a callback, calling it with row.id and row.isAdult; a null callback
 * throws when invoked.
 */
package app.food4

import app.store.catalog.StoreProduct

internal class ActionInvokeWithValues(
    val callback: ((Int, Boolean) -> Unit)?,
    val row: StoreProduct,
) : () -> Unit {
    fun invokeWithValues(): Unit { callback!!.invoke(row.id, row.isAdult); }
    override fun invoke(): Unit { invokeWithValues() }
}
