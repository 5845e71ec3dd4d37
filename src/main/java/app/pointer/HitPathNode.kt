/*
 * Keeps a hit chain for drag-and-drop events. hitChild points to the descendant currently hit by
 * the event, hitSibling links to a further node, and each dispatch method walks these links
 * recursively. updatePointerHitChain recomputes hitChild, sends a down event to a newly hit node
 * and cancels the chain below a node that is no longer hit. It then recurses so the whole chain is
 * refreshed, and BranchLambda opcode 0 performs its descendant search.
 */
package app.pointer

import dragdrop.DragDropEvent
import kotlin.jvm.internal.Ref
import modifier.ModifierNode
import nodes.LayoutAwareNode
import nodes.NodeUtils
import nodes.TraversableNode

/**
 * Node that keeps the child and sibling nodes hit by an event and forwards the event to them.
 */
class HitPathNode : ModifierNode(), TraversableNode, LayoutAwareNode {
    var hitChild: HitPathNode? = null
    var hitSibling: HitPathNode? = null

    var lastEventTime: Long = 0

    override fun onDetach() {
        // Remove both the hit child and the hit sibling.
        hitSibling = null
        hitChild = null
    }

    override fun traverseKey(): Any = Key

    override fun onRemeasured(parentCoordinates: Long) { lastEventTime = parentCoordinates }

    fun anyChildHit(c: DragDropEvent): Boolean {
        return if (hitChild == null) hitSibling?.anyChildHit(c) ?: false
            else hitChild!!.anyChildHit(c)
    }

    /**
     * Down and up events go to hitSibling when it exists and reach hitChild only when there is no
     * sibling.
     */
    fun dispatchPointerDown(c: DragDropEvent) {
        if (hitSibling == null) hitChild?.dispatchPointerDown(c)
            else hitSibling?.dispatchPointerDown(c)
    }

    /**
     * Cancels both branches recursively but clears only hitChild, so the sibling link stays in
     * place.
     */
    fun cancelPointerChildren(c: DragDropEvent) {
        hitSibling?.cancelPointerChildren(c)
        hitChild?.cancelPointerChildren(c)
        hitChild = null
    }

    fun updatePointerHitChain(c: DragDropEvent) {
        val node = hitChild

        // The current child is kept while it still passes the event check. Otherwise a descendant
        // search picks the first interested node that matches, and a detached node finds none.
        val newNode = if (node != null && com.bumptech.glide.c_2.L(node,
                com.bumptech.glide.d_2.g0(c))
        ) node
            else (if (getNode().isAttached())
                Ref.ObjectRef<TraversableNode>().apply {
                    NodeUtils.traverseDescendants(this@HitPathNode, BranchLambda(
                        this,
                        this@HitPathNode,
                        c,
                        0
                    ))
                }.element
        else null) as HitPathNode?

        if (newNode != null && node == null) {
            newNode.dispatchPointerDown(c)
            newNode.updatePointerHitChain(c)
            hitSibling?.cancelPointerChildren(c)
        } else if (newNode == null && node != null) {
            hitSibling?.dispatchPointerDown(c)
            hitSibling?.updatePointerHitChain(c)
            node.cancelPointerChildren(c)
        } else if (newNode != node) {
            newNode?.dispatchPointerDown(c)
            newNode?.updatePointerHitChain(c)
            node?.cancelPointerChildren(c)
        } else if (newNode != null) {
            newNode.updatePointerHitChain(c)
        } else {
            hitSibling?.updatePointerHitChain(c)
        }

        hitChild = newNode
    }

    fun dispatchPointerUp(c: DragDropEvent) {
        if (hitSibling == null) hitChild?.dispatchPointerUp(c)
            else hitSibling?.dispatchPointerUp(c)
    }
}
