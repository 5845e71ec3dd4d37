/*
 * Compose modifier node that reports how much of its layout is visible to the shared
 * ImpressionTrackerInternal, under the config's tracking id. It registers the config on attach and
 * sends a fraction on each global positioning that differs from the last sent one by at least
 * 0.01. On detach it sends 0 before unregistering.
 */
package app.impression;

import ru.x5.media.analytics.ImpressionModifierKt;
import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal;
import ru.x5.media.analytics.model.TrackingConfig;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;

public final class ImpressionModifierNode extends Modifier.Node implements GlobalPositionAwareModifierNode {
    public TrackingConfig trackingConfig;
    /**
     * Starts at -1 so the first fraction, even 0, differs by at least 0.01 and is sent.
     */
    public float lastVisibleFraction;

    public ImpressionModifierNode(TrackingConfig trackingConfig) {
        this.trackingConfig = trackingConfig;
        this.lastVisibleFraction = -1.0f;
    }

    @Override
    public final void onAttach() {
        ImpressionTrackerInternal.INSTANCE.register(this.trackingConfig);
    }

    @Override
    public final void onDetach() {
        ImpressionTrackerInternal impressionTrackerInternal = ImpressionTrackerInternal.INSTANCE;
        impressionTrackerInternal.onVisibilityChanged(this.trackingConfig.getTrackingId(), 0.0f);
        impressionTrackerInternal.unregister(this.trackingConfig.getTrackingId());
        // Reset so that after a later reattach the first position report is sent again.
        this.lastVisibleFraction = -1.0f;
    }

    @Override
    public final void onGloballyPositioned(LayoutCoordinates coordinates) {
        float visibleFraction;
        if (isAttached()) {
            if (!coordinates.isAttached()) {
                visibleFraction = 0.0f;
            } else {
                visibleFraction = ImpressionModifierKt.computeVisibleFraction(coordinates);
            }
            // For example, after 0.50 a new 0.505 is dropped while 0.52 is sent and stored.
            if (Math.abs(visibleFraction - this.lastVisibleFraction) >= 0.01f) {
                this.lastVisibleFraction = visibleFraction;
                ImpressionTrackerInternal.INSTANCE.onVisibilityChanged(this.trackingConfig.getTrackingId(), visibleFraction);
            }
        }
    }
}
