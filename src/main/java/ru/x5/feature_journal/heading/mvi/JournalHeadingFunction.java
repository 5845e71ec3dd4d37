package ru.x5.feature_journal.heading.mvi;

import java.util.List;

import functions.UnaryFunction;

/**
 * Works on a plain List, not a state object. The list goes straight to clearItems.
 */
public final class JournalHeadingFunction implements UnaryFunction {

    @Override
    public final Object invoke(Object obj) {
        return JournalHeadingStore.SubscriptionsCollector.Reducer.clearItems((List) obj);
    }
}
