/*
 * Runs subscribeActual and lets a NullPointerException pass through unchanged. Any other Throwable
 * goes to l.M and op.a_2.U, then is rethrown as the cause of a new NullPointerException.
 */
package app.reactive;

import app.util3.l;

public abstract class SubscriptionWrapper {
    public final void subscribe(Subscriber subscriber) {
        try {
            subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable error) {
            l.M(error);
            op.a_2.U(error);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(error);
            throw wrapped;
        }
    }

    public abstract void subscribeActual(Subscriber subscriber);
}
