/*
 * Window-focus listener that stores the new focus state on its tracker, which is selected by kind
 * as in the other dispatchers.
 */
package app.impression;

import android.view.ViewTreeObserver;

public final class WindowFocusDispatcher implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final int kind;
    public final Object target;

    public WindowFocusDispatcher(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        switch (kind) {
            case 0:
                ImpressionViewTracker impressionViewTracker = (ImpressionViewTracker) target;
                // Stored first so the recomputeVisibility below, and later callbacks, see the
                // current focus.
                impressionViewTracker.windowFocused = hasFocus;
                // On focus loss 0 is reported directly, skipping the geometry; on gain the full
                // recomputation runs, since the focus check now passes.
                if (!hasFocus) {
                    impressionViewTracker.updateVisibleFraction(0.0f);
                    return;
                } else {
                    impressionViewTracker.recomputeVisibility();
                    return;
                }
            default:
                // Same handling for a ViewVisibilityTracker target, through its own fields.
                visibility.ViewVisibilityTracker viewVisibilityTracker = (visibility.ViewVisibilityTracker) target;
                viewVisibilityTracker.windowFocused = hasFocus;
                if (!hasFocus) {
                    // Focus loss sends 0 straight to this tracker's callback.
                    viewVisibilityTracker.callback.invoke(0.0f);
                    return;
                } else {
                    viewVisibilityTracker.updateVisibility();
                    return;
                }
        }
    }
}
