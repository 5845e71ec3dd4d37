/*
 * Builds and refreshes a ZoomableNode through Compose's modifier-node system. create() makes a
 * node from the element's parameters. On recomposition, Compose compares the new element with the
 * previous one using equals, and calls update() on the existing node when they differ. update()
 * copies every parameter onto that node and rebinds the zoom state first when it has changed. The
 * inspector, hashCode and toString also report snapBackEnabled as a fixed false, which has no
 * constructor field.
 */
package ru.fendatra.core_ui.screens.zoomable_image

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import zoomable.ScrollGesturePropagation
import zoomable.ZoomState
import zoomable.ZoomableNode

internal class ZoomableElement(
    private val zoomState: ZoomState,
    private val zoomEnabled: Boolean,
    private val enableOneFingerZoom: Boolean,
    private val scrollGesturePropagation: ScrollGesturePropagation,
    private val onTap: (Offset) -> Unit,
    private val onDoubleTap: suspend (Offset) -> Unit,
) : ModifierNodeElement<ZoomableNode>() {
    override fun create(): ZoomableNode {
        return ZoomableNode(
            zoomState = zoomState,
            zoomEnabled = zoomEnabled,
            enableOneFingerZoom = enableOneFingerZoom,
            scrollGesturePropagation = scrollGesturePropagation,
            onTap = onTap,
            onDoubleTap = onDoubleTap
        )
    }

    override fun update(node: ZoomableNode) {

        // When a different ZoomState arrives, it takes over the node's existing zoomContext and
        // recomputes its zoom before the node switches to it, so the new state starts from the
        // node's current context.
        if (node.zoomState != zoomState) {
            zoomState.zoomContext = node.zoomContext
            zoomState.updateZoom()
            node.zoomState = zoomState
        }
        node.zoomEnabled = zoomEnabled
        node.enableOneFingerZoom = enableOneFingerZoom
        node.scrollGesturePropagation = scrollGesturePropagation
        node.onTap = onTap
        node.onDoubleTap = onDoubleTap
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "zoomable"
        properties["zoomState"] = zoomState
        properties["zoomEnabled"] = zoomEnabled
        properties["enableOneFingerZoom"] = enableOneFingerZoom
        properties["snapBackEnabled"] = false
        properties["scrollGesturePropagation"] = scrollGesturePropagation
        properties["onTap"] = onTap
        properties["onDoubleTap"] = onDoubleTap
    }

    /**
     * The result decides whether Compose calls update(). Because onTap and onDoubleTap take part,
     * a lambda instance that is not equal to the previous one forces an update even if nothing
     * else changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ru.fendatra.core_ui.screens.zoomable_image.ZoomableElement) return false

        if (zoomState != other.zoomState) return false
        if (zoomEnabled != other.zoomEnabled) return false
        if (enableOneFingerZoom != other.enableOneFingerZoom) return false
        // scrollGesturePropagation is compared by identity, while the other fields use equals.
        if (scrollGesturePropagation !== other.scrollGesturePropagation) return false
        if (onTap != other.onTap) return false
        if (onDoubleTap != other.onDoubleTap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zoomState.hashCode()
        result = 31 * result + zoomEnabled.hashCode()
        result = 31 * result + enableOneFingerZoom.hashCode()
        // Folds in the constant false in the place snapBackEnabled holds in toString. Since it is
        // the same for every element, it cannot make equal elements hash differently.
        result = 31 * result + false.hashCode()
        result = 31 * result + scrollGesturePropagation.hashCode()
        result = 31 * result + onTap.hashCode()
        result = 31 * result + onDoubleTap.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZoomableElement(zoomState=$zoomState, zoomEnabled=$zoomEnabled, " +
            "enableOneFingerZoom=$enableOneFingerZoom, snapBackEnabled=false, " +
            "scrollGesturePropagation=$scrollGesturePropagation, onTap=$onTap, onDoubleTap=$onDoubleTap)"
    }
}
