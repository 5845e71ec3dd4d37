/*
 * Applies mapper to items[idx]; an index outside items throws IndexOutOfBoundsException.
 */
package app.food4

public class IndexedItemMapper(
    val mapper: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any? {
    fun mapItem(idx: Int): Any? = mapper.invoke(items[idx])
    override fun invoke(value: Int): Any? = mapItem(value)
}
