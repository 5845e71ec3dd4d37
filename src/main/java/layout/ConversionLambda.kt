/*
 * Maps one value to another by the convertId chosen at construction; the companion keeps one
 * shared instance for each id 0 to 9, and any other id falls to the final branch.
 */
package layout

import kotlin.jvm.internal.Lambda

class ConversionLambda(arity: Int, @JvmField val convertId: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(s: Any?): Any? = when (convertId) {
        // The input is only cast, which throws on a wrong type; the result is always z.c_2.r(7,
        // null).
        7 -> {
            s as z.m1_2
            z.c_2.r(7, null)
        }
        0 -> s
        9 -> {
            s as z.m1_2
            y.m0_2.c
        }
        // Id 4 returns its input unchanged, while id 5 unpacks the two parts of the packed value
        // into a z.l.
        5, 4 -> if (convertId == 5) {
            val packed = (s as e2.z0_2).a
            z.l(e2.z0_2.b(packed), e2.z0_2.c(packed))
        } else s
        3 -> {
            val converted = e2.v_2.a((s as e2.v_2).a, f2.e_2.x)
            val red = e2.v_2.h(converted)
            val green = e2.v_2.g(converted)
            val blue = e2.v_2.e(converted)
            val alpha = e2.v_2.d(converted)
            z.n_2(alpha, red, green, blue)
        }
        6 -> {
            val pair = s as z.l
            e2.z0_2(e2.c0_2.i(pair.a, pair.b))
        }
        2 -> s as Boolean
        1 -> s as Boolean
        // The input's a is only read through the cast, and the result is always a zero w3.l.
        8 -> {
            (s as w3.l).a
            w3.l(0L)
        }
        // keeps the high 32 bits and clears the low ones
        else -> w3.l(((s as w3.l).a shr 32).toInt().toLong() shl 32)
    }

    companion object {
        @JvmField val IDENTITY = ConversionLambda(1, 0)
        /**
         * Ids 1 and 2 run the same Boolean cast, so both return the input as is.
         */
        @JvmField val UNBOX_BOOLEAN = ConversionLambda(1, 1)
        @JvmField val BOX_BOOLEAN = ConversionLambda(1, 2)
        @JvmField val TO_RECT = ConversionLambda(1, 3)
        @JvmField val TO_SIZE_PAIR = ConversionLambda(1, 4)
        @JvmField val FROM_OFFSET = ConversionLambda(1, 5)
        @JvmField val EMPTY_SIZE = ConversionLambda(1, 6)
        @JvmField val TO_OFFSET = ConversionLambda(1, 7)
        @JvmField val TO_SIZE = ConversionLambda(1, 8)
        @JvmField val TO_POINT = ConversionLambda(1, 9)
    }
}
