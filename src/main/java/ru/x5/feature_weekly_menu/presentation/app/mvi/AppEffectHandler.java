/*
 * Kotlin one-argument function that applies one UserAction.Subscribe to a ProductList through
 * SubscriptionsEventsCollector. A single class covers two behaviours, and the kind passed to the
 * constructor picks which one runs.
 */
package ru.x5.feature_weekly_menu.presentation.app.mvi;

import app.author.UserAction;

import kotlin.jvm.functions.Function1;

import products.ProductList;

public final class AppEffectHandler implements Function1 {
    public final int kind;
    public final UserAction.Subscribe subscribe;

    public AppEffectHandler(UserAction.Subscribe subscribe, int kind) {
        this.kind = kind;
        this.subscribe = subscribe;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ProductList productList = (ProductList) obj;
                return SubscriptionsEventsCollector.applyAuthorBlockChange(this.subscribe, productList);
            // Every kind other than 0 ends up here, so 1 and 5 both apply the follow change.
            default:
                ProductList productList2 = (ProductList) obj;
                return SubscriptionsEventsCollector.applyAuthorFollowChange(this.subscribe, productList2);
        }
    }
}
