package ru.x5.feature_tag_feed.mvi;

import java.util.List;

import functions.UnaryFunction;

public final class TagFeedMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not a List.
        List list = (List) obj;
        return SubscriptionsCollector.collect(list);
    }
}
