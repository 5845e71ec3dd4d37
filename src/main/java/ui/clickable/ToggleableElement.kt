/*
 * Modifier element for a boolean toggle whose node reports changes through onValueChange. Unlike
 * the other two elements, it takes no indication factory and builds its node with named arguments.
 * update writes a changed checked value and invalidates semantics, stores the new callback on the
 * node, and then refreshes the remaining parameters.
 */
package ui.clickable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role

internal class ToggleableElement(
    private val checked: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val enabled: Boolean,
    private val colors: Role,
    private val onValueChange: (Boolean) -> Unit
) : ModifierNodeElement<ToggleableNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (ToggleableElement::class.java != other.javaClass) {
            return false
        }
        val that = other as ToggleableElement
        // onValueChange is compared by reference, so a new callback instance on each recomposition
        // makes update run.
        return checked == that.checked &&
                interactionSource == that.interactionSource &&
                enabled == that.enabled &&
                colors == that.colors &&
                onValueChange === that.onValueChange
    }

    override fun hashCode(): Int {
        var result = checked.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        // the indication is always null here
        result = 31 * result
        // The bare shift above and this constant keep the term layout of the other elements. Both
        // are the same for every instance, so the hash stays consistent with equals.
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + onValueChange.hashCode()
        return result
    }

    override fun create(): ToggleableNode {
        return ToggleableNode(
            checked = checked,
            interactionSource = interactionSource,
            enabled = enabled,
            colors = colors,
            onValueChange = onValueChange
        )
    }

    override fun update(node: ToggleableNode) {
        if (node.checked != checked) {
            node.checked = checked
            node.invalidateSemantics()
        }
        node.onValueChange = onValueChange
        val checkedState = node.checkedState

        // The node's own checkedState goes in the last argument, with null in the indication slot
        // and the same fixed false and null as the other elements.
        node.updateParams(interactionSource, null, false, enabled, null, colors, checkedState)
    }
}
