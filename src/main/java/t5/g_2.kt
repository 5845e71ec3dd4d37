/*
 * Joins two p_2 values into one. Folds pass through a and then b, b matches if either side
 * matches, and c holds only if both sides do. toString wraps the comma-joined fold in brackets.
 */
package t5

class g_2(
    @JvmField val a: p_2,
    @JvmField val b: p_2
) : p_2 {

    override fun a(initial: Any?, operation: (Any?, o_2) -> Any?): Any? {
        val mid = a.a(initial, operation)
        return b.a(mid, operation)
    }

    override fun b(predicate: (o_2) -> Boolean): Boolean =
        a.b(predicate) || b.b(predicate)

    override fun c(): Boolean = a.c() && b.c()

    override fun equals(other: Any?): Boolean =
        other is g_2 && a == other.a && b == other.b

    override fun hashCode(): Int = a.hashCode() + 31 * b.hashCode()

    override fun toString(): String = "[" + (a("", f_2.g) as String) + ']'
}
