/*
 * A Function1 over AdvertiserState that passes a state captured at construction and the current
 * state to a pickFirst reducer chosen by kind.
 */
package ru.x5.feature_marketing.mvi;

import kotlin.jvm.functions.Function1;

import marketing.advertiser.AdvertiserState;

public final class MarketingFunction implements Function1 {
    public final int kind;
    public final AdvertiserState state;

    public MarketingFunction(AdvertiserState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 uses LoadByImageCoroutine.pickFirst; any other value uses
        // LoadByMaterialCoroutine.pickFirst, with the same two arguments.
        switch (this.kind) {
            case 0:
                return MarketingStore.LoadByImageCoroutine.pickFirst(this.state, (AdvertiserState) obj);
            default:
                return MarketingStore.LoadByMaterialCoroutine.pickFirst(this.state, (AdvertiserState) obj);
        }
    }
}
