/*
 * Measures what share of an Android View lies inside its window's visible display frame and sends
 * that fraction to ImpressionTrackerInternal under the config's tracking id. Global-layout,
 * scroll, pre-draw and window-focus dispatchers built with kind 0 call back into
 * recomputeVisibility. That method checks the enabled, attached and windowFocused flags and
 * whether the view is shown, then computes the area share and hands it to updateVisibleFraction.
 * Callbacks arrive only after attachListeners registers the dispatchers on the view's live
 * observer, and detachListeners removes them from that same stored observer.
 */
package app.impression;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import ru.x5.media.analytics.ViewImpressionHandleAttachListener;
import ru.x5.media.analytics.ViewImpressionHandleProcessLifecycleObserver;
import ru.x5.media.analytics.impression.internal.ImpressionTrackerInternal;
import ru.x5.media.analytics.model.TrackingConfig;

public final class ImpressionViewTracker {
    /**
     * Read by recomputeVisibility; while false every recomputation reports 0.
     */
    public boolean attached;
    public final TrackingConfig trackingConfig;
    /**
     * Observer the dispatchers are currently registered on, or null when none are; compared with
     * the view's current observer to spot a replacement.
     */
    public ViewTreeObserver viewTreeObserver;
    public final View view;
    public boolean windowFocused;
    public boolean enabled;
    public float lastVisibleFraction;
    /**
     * Scratch rectangles reused by every recomputeVisibility call so no Rect is allocated per
     * callback; their contents matter only during that call.
     */
    public final Rect visibleRect;
    public final Rect globalVisibleRect;
    public final Rect displayFrame;
    public final Rect intersectRect;
    public final GlobalLayoutDispatcher globalLayoutListener;
    public final PreDrawDispatcher preDrawListener;
    public final ScrollChangedDispatcher scrollChangedListener;
    public final WindowFocusDispatcher windowFocusListener;
    public final ViewImpressionHandleAttachListener attachListener;
    public final ViewImpressionHandleProcessLifecycleObserver processLifecycleObserver;

    public ImpressionViewTracker(View view, TrackingConfig trackingConfig) {
        this.view = view;
        this.trackingConfig = trackingConfig;
        this.windowFocused = true;
        this.enabled = true;
        this.lastVisibleFraction = -1.0f;
        this.visibleRect = new Rect();
        this.globalVisibleRect = new Rect();
        this.displayFrame = new Rect();
        this.intersectRect = new Rect();
        this.globalLayoutListener = new GlobalLayoutDispatcher(0, this);
        this.preDrawListener = new PreDrawDispatcher(0, this);
        this.scrollChangedListener = new ScrollChangedDispatcher(0, this);
        this.windowFocusListener = new WindowFocusDispatcher(0, this);
        this.attachListener = new ViewImpressionHandleAttachListener(this);
        this.processLifecycleObserver = new ViewImpressionHandleProcessLifecycleObserver(this);
    }

    /**
     * Sends f only when it differs from the last sent fraction by at least 0.01, so frequent
     * scroll and pre-draw callbacks don't repeat near-equal values; starting from -1, the first
     * call goes through.
     */
    public final void updateVisibleFraction(float f) {
        if (Math.abs(f - this.lastVisibleFraction) < 0.01f) {
            return;
        }
        this.lastVisibleFraction = f;
        ImpressionTrackerInternal.INSTANCE.onVisibilityChanged(this.trackingConfig.getTrackingId(), f);
    }

    public final void attachListeners() {
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        // Does nothing when the observer is dead or already holds the dispatchers, so repeated
        // calls never register them twice.
        if (viewTreeObserver.isAlive() && this.viewTreeObserver != viewTreeObserver) {
            // Removes the dispatchers from any earlier observer first so they are not left
            // registered in two places.
            detachListeners();
            viewTreeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
            viewTreeObserver.addOnScrollChangedListener(this.scrollChangedListener);
            viewTreeObserver.addOnWindowFocusChangeListener(this.windowFocusListener);
            viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
            this.viewTreeObserver = viewTreeObserver;
        }
    }

    public final void detachListeners() {
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        if (viewTreeObserver == null) {
            return;
        }
        // A dead ViewTreeObserver throws IllegalStateException on removal, so only a live one is
        // touched; the reference is dropped either way so the next attachListeners registers
        // afresh.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.globalLayoutListener);
            viewTreeObserver.removeOnScrollChangedListener(this.scrollChangedListener);
            viewTreeObserver.removeOnWindowFocusChangeListener(this.windowFocusListener);
            viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
        }
        this.viewTreeObserver = null;
    }

    public final void recomputeVisibility() {
        boolean visible = false;
        float f = 0.0f;
        // Any failed check leaves f at 0, so a hidden, unfocused, detached, disabled,
        // near-transparent or near-zero-scale view reports no visibility.
        if (this.enabled && this.attached && this.windowFocused) {
            View view = this.view;
            if (view.isShown() && !(view.getAlpha() <= 0.01f) && !(view.getScaleX() <= 0.01f) && !(view.getScaleY() <= 0.01f)) {
                visible = true;
            }
        }
        if (visible) {
            View view = this.view;
            int width = view.getWidth();
            int height = view.getHeight();
            if (width > 0 && height > 0) {
                Rect localRect = this.visibleRect;
                if (view.getLocalVisibleRect(localRect) && localRect.width() > 0 && localRect.height() > 0) {
                    Rect globalRect = this.globalVisibleRect;
                    if (view.getGlobalVisibleRect(globalRect)) {
                        Rect frame = this.displayFrame;
                        view.getWindowVisibleDisplayFrame(frame);
                        Rect intersection = this.intersectRect;
                        // setIntersect returns false when the global visible rect and window frame
                        // do not overlap, leaving f at 0.
                        if (intersection.setIntersect(globalRect, frame)) {
                            // Share of the view's area that lies inside the visible window frame.
                            int visibleWidth = Math.max(0, intersection.width());
                            int visibleArea = Math.max(0, intersection.height()) * visibleWidth;
                            int totalArea = width * height;
                            if (totalArea > 0) {
                                // Example: a 200x100 view whose intersection is 200x50 gives 10000
                                // / 20000 = 0.5; clamping keeps the result within 0..1.
                                f = kotlin.ranges.RangesKt.coerceIn((float) visibleArea / totalArea, 0.0f, 1.0f);
                            }
                        }
                    }
                }
            }
        }
        updateVisibleFraction(f);
    }
}
