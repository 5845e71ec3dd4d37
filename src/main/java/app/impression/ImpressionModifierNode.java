package app.impression;

import ru.x5.media.analytics.ImpressionModifierKt;
import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal;
import ru.x5.media.analytics.model.TrackingConfig;

import ui.layout.d1_2;

/**
 * Reports how much of this node's layout is visible to ImpressionTrackerInternal, keyed by the
 * tracking id from trackingConfig.
 */
public final class ImpressionModifierNode extends x1.p_2 implements x2.o_2 {
    public TrackingConfig trackingConfig;
    public float lastVisibleFraction;

    @Override
    public final void Y0() {
        ImpressionTrackerInternal.INSTANCE.register(this.trackingConfig);
    }

    @Override
    public final void Z0() {
        ImpressionTrackerInternal impressionTrackerInternal = ImpressionTrackerInternal.INSTANCE;
        // Reports zero before unregistering, so the last value recorded for this id is hidden.
        impressionTrackerInternal.onVisibilityChanged(this.trackingConfig.getTrackingId(), 0.0f);
        impressionTrackerInternal.unregister(this.trackingConfig.getTrackingId());
        // -1 lies outside 0..1, so the first fraction after reattaching always differs by at least
        // 0.01 and is reported.
        this.lastVisibleFraction = -1.0f;
    }

    @Override
    public final void t0(d1_2 coordinates) {
        float visibleFraction;
        if (V0()) {
            if (!coordinates.isAttached()) {
                visibleFraction = 0.0f;
            } else {
                visibleFraction = ImpressionModifierKt._access$computeVisibleFraction(coordinates);
            }
            // Changes under 0.01 are dropped. For example, 0.505 after 0.5 is not reported.
            if (Math.abs(visibleFraction - this.lastVisibleFraction) >= 0.01f) {
                this.lastVisibleFraction = visibleFraction;
                ImpressionTrackerInternal.INSTANCE.onVisibilityChanged(this.trackingConfig.getTrackingId(), visibleFraction);
            }
        }
    }
}
