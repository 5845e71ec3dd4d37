/*
 * Gives a one-argument handler that ignores the Throwable it gets and always throws
 * IllegalStateException with a fixed message.
 */
package threading

import kotlin.jvm.internal.Lambda

class NotImplementedLambda(arity: Int) : Lambda<Nothing?>(arity), (Throwable) -> Nothing? {
    override fun invoke(it: Throwable): Nothing {
        error("Error not implemented")
    }

    companion object {
        @JvmField
        val THROWING = NotImplementedLambda(1)
    }
}
