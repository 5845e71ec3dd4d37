package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes the draw listener from the view's {@link android.view.ViewTreeObserver} on the next global layout.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OneShotDrawListener drawListener;
    public final View             view;

    public LayoutListener(OneShotDrawListener drawListener, View view) {
        this.drawListener = drawListener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Removal waits for layout, since removing a draw listener while onDraw is being
        // dispatched throws.
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
