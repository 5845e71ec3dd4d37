/*
 * Supplies semaphore segments through a two-argument function object, shared as the static
 * CREATE_SEGMENT instance built with arity 2.
 */
package semaphore

import kotlin.Function2 as BinaryFunction
import kotlin.jvm.internal.p_2

// Function reference to createSegment declared on Semaphores
class SemaphoreSegmentCreatorCopy(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : p_2(arity, owner, name, signature, flags),
    BinaryFunction<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * A new segment is allocated per call, chained to prev and given id, with 0 passed as its
     * third argument.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val CREATE_SEGMENT = SemaphoreSegmentCreatorCopy(
            2,
            Semaphores::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
