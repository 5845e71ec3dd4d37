/*
 * Binds a sub-category to a handler, calling it with item.id, item.title and item.isAdult; a null
 * handler throws.
 */
package app.food4

import app.store.catalog.SubCategory

internal class ItemSelectAction(
    val handler: ((Int, String, Boolean) -> Unit)?,
    val item: SubCategory,
) : () -> Unit {
    fun invokeHandler(): Unit { handler!!.invoke(item.id, item.title, item.isAdult); }
    override fun invoke(): Unit { invokeHandler() }
}
