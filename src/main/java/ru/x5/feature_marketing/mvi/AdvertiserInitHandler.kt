/*
 * Turns an incoming AdvertiserEvent.Init into the store's Init action; other event types match no
 * branch and have no effect.
 */
package ru.x5.feature_marketing.mvi

import advertiser.AdvertiserEvent
import advertiser.AdvertiserEventHandler

class AdvertiserInitHandler : AdvertiserEventHandler {
    override fun handle(store: AdvertiserStore, event: AdvertiserEvent) {
        when (event) {
            is AdvertiserEvent.Init -> store.dispatch(AdvertiserAction.Init)
        }
    }
}
