/*
 * Creates a padding node holding the given values and later pushes new values into an existing
 * node. Equality and hashing follow the values.
 */
package app.ui.core

import modifier.UiNode
import nodeelements.NodeElement

internal class ValueNodeElement(@JvmField val value: PaddingValues) : NodeElement() {
    override fun create(): UiNode {
        return PaddingValuesNode().apply { paddingValues = value }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is ValueNodeElement) && (other.value == value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun update(node: UiNode) {
        val paddingNode = node as PaddingValuesNode
        val currentValues = paddingNode.paddingValues
        val newValues = value

        // Unchanged values leave the node alone, so a remeasure is requested only when the padding
        // actually differs.
        if (!newValues.equals(currentValues)) {
            paddingNode.paddingValues = newValues
            paddingNode.requestRemeasure()
        }
    }
}
