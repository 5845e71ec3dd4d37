/*
 * A Function1 that casts its argument to a List and returns the result of JournalStore's
 * clearAllSubscriptionsList reducer.
 */
package ru.x5.feature_journal.mvi;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class JournalFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return JournalStore.SubscriptionsCollector.Reducer.clearAllSubscriptionsList((List) obj);
    }
}
