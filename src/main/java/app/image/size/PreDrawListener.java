/*
 * Waits for a view to gain a usable size. On each pre-draw pass it asks the resolver for
 * currentSize, and on the first non-null result it unregisters itself and resumes the stored
 * continuation with that size.
 */
package app.image.size;

import android.view.ViewTreeObserver;

import eq.m;

import app.image.size.h_2;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final m continuation;
    public final ViewTreeObserver observer;
    public boolean resumed;
    public final RealViewSizeResolver resolver;

    public PreDrawListener(RealViewSizeResolver realViewSizeResolver, ViewTreeObserver viewTreeObserver, m continuation) {
        this.resolver = realViewSizeResolver;
        this.observer = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        RealViewSizeResolver resolver = this.resolver;
        h_2 size = resolver.currentSize();
        if (size != null) {
            ViewTreeObserver observer = this.observer;
            // The observer captured at registration may no longer be alive, so removal falls back
            // to the view's current observer.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            } else {
                resolver.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Resume only once, even if more pre-draw passes arrive
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        // Always true so the frame still draws; while the size is null the listener stays
        // registered and tries again on the next pass.
        return true;
    }
}
