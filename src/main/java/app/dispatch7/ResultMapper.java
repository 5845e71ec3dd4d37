package app.dispatch7;

import app.function.UnaryFunction;

public final class ResultMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object arg) {
        // The argument is cast to SubscriptionsFeedState, so any other type throws
        // ClassCastException.
        return SubscriptionsFeedStore.LoadMaterialPageContinuation.reduceStartLoading((SubscriptionsFeedState) arg);
    }
}
