/*
 * Scroll-changed listener that recomputes visibility on an ImpressionViewTracker for kind 0 and on
 * a ViewVisibilityTracker for any other kind, so scrolling updates the reported fraction.
 */
package app.impression;

import android.view.ViewTreeObserver;

public final class ScrollChangedDispatcher implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object target;

    public ScrollChangedDispatcher(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        switch (kind) {
            case 0:
                ((ImpressionViewTracker) target).recomputeVisibility();
                return;
            default:
                ((visibility.ViewVisibilityTracker) target).updateVisibility();
                return;
        }
    }
}
