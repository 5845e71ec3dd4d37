/*
 * Wraps a StateProvider as a FieldCallback and keeps FlowDispatcher queues in step with each
 * node's provider. createState builds an EffectNode that points at the provider. applyState moves
 * an existing node from its previous provider to this one. Equality and hashing follow the wrapped
 * provider.
 */
package app.compose.state

import app.combinators.DelegatableNode
import ui.layout.FieldCallback

internal class StateWrapper(
    val state: StateProvider,
) : FieldCallback() {
    override fun createState(): EffectNode {
        val node =
            EffectNode().apply {
                this.provider = state
            }
        return node
    }

    override fun applyState(node: DelegatableNode) {
        val effectNode = node as EffectNode
        val prevState = effectNode.provider
        // The node is removed from its old dispatcher's queue before it joins the new one, so it
        // does not stay queued where it no longer belongs; if both are the same dispatcher, the
        // node is removed and then re-added.
        if (prevState is FlowDispatcher) {
            prevState.queue.remove(effectNode)
        }

        val newState = state
        if (newState is FlowDispatcher) {
            newState.queue.add(effectNode)
        }
        effectNode.provider = newState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateWrapper) return false
        return state == other.state
    }

    override fun hashCode(): Int = state.hashCode()
}
