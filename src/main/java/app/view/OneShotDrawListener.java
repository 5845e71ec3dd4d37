/*
 * Runs an action after the first draw of a view and then detaches itself. The first onDraw takes
 * the view atomically, so later calls do nothing. It then defers listener removal to the next
 * global layout and posts the action at the front of the main-thread queue.
 */
package app.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;


import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link android.view.ViewTreeObserver.OnDrawListener} that will operate exactly once.
 */
public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AtomicReference viewRef;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable action;

    public OneShotDrawListener(View view, Runnable action) {
        this.viewRef = new AtomicReference(view);
        this.action = action;
    }

    @Override
    public final void onDraw() {
        // Clearing the reference also drops the view, so a second draw returns at the null check.
        View view = (View) viewRef.getAndSet(null);
        if (view == null) return;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));
        handler.postAtFrontOfQueue(action);
    }
}
