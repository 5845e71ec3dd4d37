/*
 * Returns null for any value, so each indexed lookup through it yields null.
 */
package app.food4

public object NullItemKeyFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Nothing? = null
}
