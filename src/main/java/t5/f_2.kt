/*
 * A single two-argument lambda class whose f code selects the behaviour: string joining, four
 * field setters on a k_2 target, or element selection. The companion's g through l hold one shared
 * instance for each code from 0 to 5, and g_2.toString folds with g.
 */
package t5

import kotlin.jvm.internal.Lambda

class f_2(arity: Int, @JvmField val f: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField
        val g = f_2(2, 0)

        @JvmField
        val h = f_2(2, 1)

        @JvmField
        val i = f_2(2, 2)

        @JvmField
        val j = f_2(2, 3)

        @JvmField
        val k = f_2(2, 4)

        @JvmField
        val l = f_2(2, 5)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (f) {
            0 -> {
                // Joins element descriptions for toString()
                val acc = p1 as String
                val element = p2 as o_2
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            1 -> (p1 as k_2).b = p2 as r_2
            2 -> (p1 as k_2).a = p2 as p_2
            3 -> (p1 as k_2).d = (p2 as a6.k_2).a
            4 -> (p1 as k_2).c = (p2 as e_2?)?.a
            else -> {
                // Keeps the last element of the matching type
                val element = p2 as o_2
                return if (element is b6.a_2) element else p1
            }
        }
        // The setter cases return Unit because their only result is the side effect on p1.
        return Unit
    }
}
