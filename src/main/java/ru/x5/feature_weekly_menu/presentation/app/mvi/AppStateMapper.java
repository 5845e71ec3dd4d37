/*
 * Kotlin one-argument function that resets a ProductList through SubscriptionsEventsCollector. The
 * constructor's kind selects whether blocked authors or author subscriptions are cleared.
 */
package ru.x5.feature_weekly_menu.presentation.app.mvi;

import kotlin.jvm.functions.Function1;

import products.ProductList;

public final class AppStateMapper implements Function1 {
    public final int kind;

    public AppStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ProductList productList = (ProductList) obj;
                return SubscriptionsEventsCollector.resetAuthorsBlocked(productList);
            // Any kind but 0 takes this branch, for example 1 or 3.
            default:
                ProductList productList2 = (ProductList) obj;
                return SubscriptionsEventsCollector.clearAuthorSubscriptions(productList2);
        }
    }
}
