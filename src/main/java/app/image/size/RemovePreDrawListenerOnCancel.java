/*
 * Callback taking a Throwable that unregisters the resolver's PreDrawListener and then returns
 * Unit. It removes the listener from the captured observer when that observer is still alive, and
 * otherwise from the view's current observer.
 */
package app.image.size;

import android.view.ViewTreeObserver;

import kotlin.Unit;

public final class RemovePreDrawListenerOnCancel implements kotlin.jvm.functions.Function1 {
    public final ViewTreeObserver observer;
    public final PreDrawListener preDrawListener;
    public final RealViewSizeResolver resolver;

    public RemovePreDrawListenerOnCancel(RealViewSizeResolver realViewSizeResolver, ViewTreeObserver viewTreeObserver, PreDrawListener preDrawListener) {
        this.resolver = realViewSizeResolver;
        this.observer = viewTreeObserver;
        this.preDrawListener = preDrawListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable or null, or the cast throws; its value does not affect
        // which observer is used.
        Throwable cause = (Throwable) obj;
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this.preDrawListener);
        } else {
            // The captured observer is dead; use the view's current one
            this.resolver.view.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        }
        return Unit.INSTANCE;
    }
}
