/*
 * Pre-draw listener that recomputes visibility on an ImpressionViewTracker for kind 0 and on a
 * ViewVisibilityTracker for any other kind.
 */
package app.impression;

import android.view.ViewTreeObserver;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawDispatcher(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (kind) {
            case 0:
                ((ImpressionViewTracker) target).recomputeVisibility();
                // Returning true lets the draw pass continue; false would cancel the frame.
                return true;
            default:
                ((visibility.ViewVisibilityTracker) target).updateVisibility();
                return true;
        }
    }
}
