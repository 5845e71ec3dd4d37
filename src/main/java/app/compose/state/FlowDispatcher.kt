/*
 * Holds a queue of EffectNode instances and, on dispatch, passes each queued node to
 * callAncestorHandler with a lambda that returns the given rectangle.
 */
package app.compose.state

import app.collections.NodeVector
import app.compose.nodes.callAncestorHandler
import ui.geometry.FloatRect

class FlowDispatcher : StateProvider {
    val queue = NodeVector(arrayOfNulls<EffectNode>(16))

    suspend fun dispatch(size: FloatRect) {
        // Only the nodes registered when dispatching starts are visited.
        val content = queue.content
        val count = queue.size
        for (index in 0 until count) {
            // The cast assumes that the first count slots of content hold non-null EffectNodes.
            val node = content[index] as EffectNode
            callAncestorHandler(node, { size })
        }
    }
}
