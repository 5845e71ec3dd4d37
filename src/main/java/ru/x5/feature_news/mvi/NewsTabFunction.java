/*
 * A Function1 over NewsState that holds the NewsStore and a kind, and passes both the store and
 * the current state to a page reducer.
 */
package ru.x5.feature_news.mvi;

import kotlin.jvm.functions.Function1;

import material.NewsState;

public final class NewsTabFunction implements Function1 {
    public final int kind;
    public final NewsStore store;

    public NewsTabFunction(NewsStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        // Here kind 0 maps to nextPage, unlike ArticleSwitchFunction, where 0 decrements; any
        // other value gives previousPage.
        switch (this.kind) {
            case 0:
                return NewsStore.PageSwitchCollector.Reducer.nextPage(this.store, (NewsState) obj);
            default:
                return NewsStore.PageSwitchCollector.Reducer.previousPage(this.store, (NewsState) obj);
        }
    }
}
