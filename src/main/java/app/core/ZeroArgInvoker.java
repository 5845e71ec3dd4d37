/*
 * A zero-argument function bound to an EndlessFeedAnalytics. Id 0 and every other id alike call
 * target.compute and return its result.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ZeroArgInvoker implements Function0 {
    public final int implId;
    public final EndlessFeedAnalytics target;

    public ZeroArgInvoker(EndlessFeedAnalytics endlessFeedAnalytics, int i) {
        this.implId = i;
        this.target = endlessFeedAnalytics;
    }

    @Override
    public final Object invoke() {
        switch (this.implId) {
            case 0:
                return this.target.compute();
            default:
                return this.target.compute();
        }
    }
}
