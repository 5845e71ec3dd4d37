/*
 * Applies mapper to rows[idx]; an index outside rows throws IndexOutOfBoundsException.
 */
package app.food4

public class IndexedRowMapper(
    val mapper: (Any?) -> Any?,
    val rows: List<*>,
) : (Int) -> Any? {
    fun mapRow(idx: Int): Any? = mapper.invoke(rows[idx])
    override fun invoke(value: Int): Any? = mapRow(value)
}
