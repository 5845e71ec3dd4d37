/*
 * Modifier element for a node that carries a three-state ToggleableState. Compose compares
 * elements with equals on recomposition, and when one differs, update writes the changed
 * selectionState into the existing SelectableNode and refreshes its parameters. create builds a
 * fresh node with a fixed false and two null arguments, then sets selectionState.
 */
package ui.clickable

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState

internal class SelectableElement(
    private val selectionState: ToggleableState,
    private val interactionSource: MutableInteractionSource?,
    private val shape: IndicationNodeFactory?,
    private val enabled: Boolean,
    private val colors: Role,
    private val onClick: () -> Unit
) : ModifierNodeElement<SelectableNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (SelectableElement::class.java != other.javaClass) {
            return false
        }
        val that = other as SelectableElement
        // onClick is matched by identity, so passing a new lambda instance counts as a change.
        return selectionState == that.selectionState &&
                interactionSource == that.interactionSource &&
                shape == that.shape &&
                enabled == that.enabled &&
                colors == that.colors &&
                onClick === that.onClick
    }

    override fun hashCode(): Int {
        var result = selectionState.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        // A constant term standing for the node argument fixed to false; equal elements still get
        // equal hashes.
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun create(): SelectableNode {
        val node = SelectableNode(interactionSource, shape, false, enabled, null, colors, onClick)
        node.selectionState = selectionState
        return node
    }

    override fun update(node: SelectableNode) {
        // Semantics are invalidated only on a real state change: for example, Indeterminate to On
        // invalidates, while On to On does not.
        if (node.selectionState != selectionState) {
            node.selectionState = selectionState
            node.invalidateSemantics()
        }
        node.updateParams(interactionSource, shape, false, enabled, null, colors, onClick)
    }
}
