/*
 * Routes a view tree global-layout callback to a target chosen by the kind given at construction,
 * casting target to the type that kind expects. Kinds 0 and 1 recompute visibility on a view
 * tracker, then move its listeners if the view now reports a different live ViewTreeObserver. Kind
 * 2 passes target to CustomizableMediaView.b, and every other kind calls d on it.
 */
package app.impression;

import android.view.ViewTreeObserver;

import com.monetization.ads.nativeads.CustomizableMediaView;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch in onGlobalLayout; a target of the wrong type for its kind throws
     * ClassCastException there.
     */
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                ImpressionViewTracker impressionViewTracker = (ImpressionViewTracker) target;
                impressionViewTracker.recomputeVisibility();
                ViewTreeObserver viewTreeObserver = impressionViewTracker.view.getViewTreeObserver();
                // A view can hand out a new ViewTreeObserver during its life, and listeners left
                // on the old one stop firing; attachListeners re-registers them on the live one.
                if (viewTreeObserver != impressionViewTracker.viewTreeObserver && viewTreeObserver.isAlive()) {
                    impressionViewTracker.attachListeners();
                    return;
                }
                return;
            case 1:
                // Same steps as kind 0, for a ViewVisibilityTracker target using its own fields.
                visibility.ViewVisibilityTracker viewVisibilityTracker = (visibility.ViewVisibilityTracker) target;
                viewVisibilityTracker.updateVisibility();
                ViewTreeObserver viewTreeObserver2 = viewVisibilityTracker.view.getViewTreeObserver();
                if (viewTreeObserver2 != viewVisibilityTracker.treeObserver && viewTreeObserver2.isAlive()) {
                    viewVisibilityTracker.attach();
                    return;
                }
                return;
            case 2:
                CustomizableMediaView.b((CustomizableMediaView) target);
                return;
            default:
                ((pu.e_2) target).d();
                return;
        }
    }
}
