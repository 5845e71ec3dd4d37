package app.pointer

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.core2.TaggedValue
import kotlin.jvm.internal.Ref
import pointer2.DragCancelEvent
import u2.Assertions

/**
 * Invoked on nodes during the traversal at the start of a drag and drop session to determine how
 * the traversal should proceed.
 */
class DragTraversalCallback(
    event: TaggedValue,
    rootNode: HitPathNode,
    private val accepted: Ref.BooleanRef
) : (HitPathNode) -> TraverseDescendantsAction {

    override fun invoke(node: HitPathNode): TraverseDescendantsAction =
        if (!node.isAttached) {
            // Detached nodes are skipped along with their whole subtree.
            TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        } else {
            // A non-null hitSibling at the start of a session is an illegal state and throws
            // instead of continuing.
            if (node.hitSibling != null) {
                Assertions.throwIllegalState(
                    "DragAndDropTarget self reference must be null at the start of a drag and drop session"
                )
            }
            node.hitSibling = null
            accepted.element = accepted.element
            TraverseDescendantsAction.ContinueTraversal
        }
}

/**
 * Stops the traversal at the first cancelled node and clears [dragAndDropNodeEligible].
 */
class DispatchLambda(
    private val dragAndDropNodeEligible: Ref.BooleanRef
) : (DragCancelEvent) -> TraverseDescendantsAction {
    override fun invoke(node: DragCancelEvent): TraverseDescendantsAction =
            if (node.cancelled) {
                dragAndDropNodeEligible.element = false
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
}
