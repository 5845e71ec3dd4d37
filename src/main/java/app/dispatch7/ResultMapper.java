/*
 * Stateless Function1 that hands a SubscriptionsFeedState to the start-loading reducer and returns
 * that reducer's result.
 */
package app.dispatch7;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    @Override
    public final Object invoke(Object arg) {
        return SubscriptionsFeedStore.LoadMaterialPageContinuation.reduceStartLoading((SubscriptionsFeedState) arg);
    }
}
