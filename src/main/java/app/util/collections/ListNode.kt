package app.util.collections

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Links are changed lock-free. After a removal, prev may point past removed nodes.
 */
internal abstract class ListNode(prev: ListNode?) {
    companion object {
        @JvmField
        val NEXT = AtomicReferenceFieldUpdater.newUpdater(
            ListNode::class.java,
            Any::class.java,
            "_next\$volatile"
        )

        @JvmField
        val PREV = AtomicReferenceFieldUpdater.newUpdater(
            ListNode::class.java,
            Any::class.java,
            "_prev\$volatile"
        )
    }

    // both fields are accessed only through NEXT and PREV
    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    abstract val isRemoved: Boolean

    fun clearPrev() {
        PREV.set(this, null)
    }

    /**
     * A NEXT value of InUse.CLOSED reads as having no next node.
     */
    val next: ListNode?
        get() = when (val next = NEXT.get(this)) {
            InUse.CLOSED -> null
            else -> next as ListNode?
        }

    fun remove() {
        if (next == null) return // no next node: nothing to unlink
        retry@ while (true) {
            // read PREV and find previous alive node
            val prev = PREV.get(this) as ListNode?
            var prevAlive: ListNode? = prev
            // Walks back over removed nodes. Null means there is no alive predecessor.
            while (prevAlive != null && prevAlive.isRemoved) {
                prevAlive = PREV.get(prevAlive) as ListNode?
            }
            // read NEXT and find the next alive node
            val nextAlive = next!!.let { next ->
                var nextAlive = next
                // Stops at the last node even if it is removed, since there is nothing further to
                // skip to.
                while (nextAlive.isRemoved) nextAlive = nextAlive.next ?: break
                nextAlive
            }
            // fixup links in alive nodes
            while (true) {
                val nextPrev: Any? = PREV.get(nextAlive)
                // A null prev stays null, so a node whose prev was cleared is never relinked.
                val nextPrevNew: Any? = if (nextPrev === null) null else prevAlive
                if (!PREV.compareAndSet(nextAlive, nextPrev, nextPrevNew)) continue
                break
            }
            // fixup links in alive nodes in the other direction
            if (prevAlive != null) NEXT.set(prevAlive, nextAlive)
            // retry if either of the nodes was concurrently removed, otherwise, quit
            if (nextAlive.isRemoved && nextAlive.next != null) continue@retry
            if (prevAlive != null && prevAlive.isRemoved) continue@retry
            return
        }
    }
}
