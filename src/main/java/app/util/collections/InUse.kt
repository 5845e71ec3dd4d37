package app.util.collections

/**
 * Marker values stored in [ListNode]'s links. A NEXT link holding [CLOSED] means the list is
 * closed after that node.
 */
internal object InUse {
    @JvmField
    val CLOSED: Any = Any()
}
