/*
 * Runs two actions once, on the first pre-draw pass of a view, then unregisters itself. The
 * getAndSet(null) call lets only the first pass act. Every path returns true, so the draw is never
 * cancelled.
 */
package app.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;


import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link android.view.ViewTreeObserver.OnPreDrawListener} that will operate exactly once.
 *
 */
public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference viewRef;
    public final Runnable first;
    public final Runnable second;

    public OneShotPreDrawListener(View view, Runnable first, Runnable second) {
        this.viewRef = new AtomicReference(view);
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onPreDraw() {
        View view = (View) viewRef.getAndSet(null);
        if (view == null) return true;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        handler.post(first);
        // Because second goes to the front of the queue while first goes to the back, second runs
        // before first.
        handler.postAtFrontOfQueue(second);
        return true;
    }
}
