/*
 * Modifier element that Compose compares with equals on each recomposition. When the new element
 * differs, update pushes the new values into the existing ClickableNode instead of replacing it.
 * create is used only for a fresh node, which is built with a fixed false and two null arguments
 * before checked is set.
 */
package ui.clickable

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role

internal class ClickableElement(
    private val checked: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val shape: IndicationNodeFactory?,
    private val enabled: Boolean,
    private val colors: Role,
    private val onClick: () -> Unit
) : ModifierNodeElement<ClickableNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (ClickableElement::class.java != other.javaClass) {
            return false
        }
        val that = other as ClickableElement
        // onClick is compared by reference, so a lambda recreated on each recomposition makes the
        // elements unequal and triggers update.
        return checked == that.checked &&
                interactionSource == that.interactionSource &&
                shape == that.shape &&
                enabled == that.enabled &&
                colors == that.colors &&
                onClick === that.onClick
    }

    override fun hashCode(): Int {
        var result = checked.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        // A constant term for the argument fixed to false in the node. It shifts every hash alike,
        // so equal elements still hash equal.
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun create(): ClickableNode {
        val node = ClickableNode(interactionSource, shape, false, enabled, null, colors, onClick)
        node.checked = checked
        return node
    }

    override fun update(node: ClickableNode) {
        if (node.checked != checked) {
            node.checked = checked
            // Semantics are invalidated only when checked really changes; all other values go
            // through updateParams every time.
            node.invalidateSemantics()
        }

        node.updateParams(interactionSource, shape, false, enabled, null, colors, onClick)
    }
}
