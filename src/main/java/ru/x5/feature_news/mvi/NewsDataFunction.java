/*
 * A Function1 that casts its argument to ReadMoreState and returns the result of NewsStore's
 * toDefaultState reducer for it.
 */
package ru.x5.feature_news.mvi;

import kotlin.jvm.functions.Function1;

import app.readmore.ReadMoreState;

public final class NewsDataFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        ReadMoreState readMoreState = (ReadMoreState) obj;
        return NewsStore.EventCollector.Reducer.toDefaultState(readMoreState);
    }
}
