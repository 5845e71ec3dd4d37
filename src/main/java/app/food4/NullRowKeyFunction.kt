/*
 * Returns null for any value, whatever row it is given.
 */
package app.food4

public object NullRowKeyFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Nothing? = null
}
