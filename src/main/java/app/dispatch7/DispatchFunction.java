/*
 * Wraps one of four SubscriptionsFeedStore reducers or handlers as a Kotlin Function1. The kind
 * code picks which one runs, the stored target becomes its first argument, and the invoked
 * argument becomes its second.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;
import app.materials4.MaterialTypeFilterRadioButton;
import app.network4.PageState;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 and 1 cast the argument to SubscriptionsFeedState and kind 2 casts it to
        // Throwable. Any other kind, not only 3, falls through to the error-state reducer.
        switch (kind) {
            case 0:
                return SubscriptionsFeedStore.LoadMaterialPageContinuation.reducePageLoaded((PageState) target, (SubscriptionsFeedState) arg);
            case 1:
                return SubscriptionsFeedStore.reduceFilterState((MaterialTypeFilterRadioButton) target, (SubscriptionsFeedState) arg);
            case 2:
                return SubscriptionsFeedStore.onCollectError((SubscriptionsFeedStore) target, (Throwable) arg);
            default:
                return SubscriptionsFeedStore.reduceErrorState((Throwable) target, (SubscriptionsFeedState) arg);
        }
    }
}
