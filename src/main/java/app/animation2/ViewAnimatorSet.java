/*
 * Groups several animators that start and stop together and share a duration, an interpolator and
 * one listener. start() pushes these settings onto each animator and its view before starting it.
 * The shared AnimationCallback sets running back to false after the last end, and cancel() does
 * the same at once.
 */
package app.animation2;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import x4.v0_2;
import x4.w0_2;

public final class ViewAnimatorSet {
    public boolean running;
    public w0_2 listener;
    public Interpolator interpolator;
    public final ArrayList animators = new ArrayList();
    /**
     * -1 means no duration was set, so start() leaves each animator's own duration.
     */
    public long duration = -1;
    public final AnimationCallback callback = new AnimationCallback(this);

    public final void cancel() {
        // cancel() does nothing when the set is not running.
        if (this.running) {
            ArrayList arrayList = this.animators;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((v0_2) arrayList.get(i)).b();
            }
            this.running = false;
        }
    }

    public final void start() {
        if (!this.running) {
            ArrayList arrayList = this.animators;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                v0_2 animator = (v0_2) arrayList.get(i);
                long j = this.duration;
                if (j >= 0) {
                    animator.c(j);
                }
                Interpolator interpolator = this.interpolator;
                if (interpolator != null) {
                    // The view is read through a get() that may return null; a missing view is
                    // skipped.
                    View view = (View) animator.a.get();
                    if (view != null) {
                        view.animate().setInterpolator(interpolator);
                    }
                }
                // The callback, which clears running after the last end, is attached only when a
                // listener exists.
                if (this.listener != null) {
                    animator.d(this.callback);
                }
                View view2 = (View) animator.a.get();
                if (view2 != null) {
                    view2.animate().start();
                }
            }
            this.running = true;
        }
    }
}
