/*
 * Connects a Compose modifier to the impression tracker. The element creates an
 * ImpressionModifierNode for a TrackingConfig, and its equality on the config decides whether
 * Compose reuses a node or calls update. When the trackingId changes, the old id is reported
 * invisible and unregistered before the new config is registered.
 */
package ru.x5.media.analytics

import androidx.compose.ui.node.ModifierNodeElement
import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal
import ru.x5.media.analytics.model.TrackingConfig
import app.impression.ImpressionModifierNode

internal class ImpressionElement(
    val config: TrackingConfig
) : ModifierNodeElement<ImpressionModifierNode>() {

    /**
     * Equality depends only on config, so Compose calls update only when a config that is not
     * equal arrives.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionElement) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun create() = ImpressionModifierNode(config)

    override fun update(node: ImpressionModifierNode) {
        val newConfig = config
        // The old id is reported at fraction 0 before it is unregistered, so the tracker sees it
        // leave the screen. The -1 lies outside the 0..1 range that computeVisibleFraction
        // returns, so it can never equal the next computed fraction.
        if (node.trackingConfig.trackingId != newConfig.trackingId) {
            ImpressionTrackerInternal.onVisibilityChanged(node.trackingConfig.trackingId, 0f)
            ImpressionTrackerInternal.unregister(node.trackingConfig.trackingId)
            node.lastVisibleFraction = -1f
            node.trackingConfig = newConfig
            ImpressionTrackerInternal.register(newConfig)
        } else {
            // With the same trackingId the config is swapped in place, and the registration is
            // kept.
            node.trackingConfig = newConfig
        }
    }

    override fun toString(): String {
        return "ImpressionElement(config=$config)"
    }
}
