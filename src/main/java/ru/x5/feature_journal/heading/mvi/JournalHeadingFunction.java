/*
 * A Function1 that casts its argument to a List and returns the result of JournalHeadingStore's
 * clearItems reducer.
 */
package ru.x5.feature_journal.heading.mvi;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class JournalHeadingFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return JournalHeadingStore.SubscriptionsCollector.Reducer.clearItems((List) obj);
    }
}
