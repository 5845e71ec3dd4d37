/*
 * Builds new semaphore segments through a shared two-argument function object, exposed as the
 * static CREATE_SEGMENT instance.
 */
package semaphore

import kotlin.Function2 as BinaryFunction
import kotlin.jvm.internal.p_2

// Function reference to createSegment declared on Semaphores
class SemaphoreSegmentCreator(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : p_2(arity, owner, name, signature, flags),
    BinaryFunction<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * Each call returns a fresh segment linked to prev, with the given id and 0 as its third
     * argument; nothing is cached.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val CREATE_SEGMENT = SemaphoreSegmentCreator(
            2,
            Semaphores::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
