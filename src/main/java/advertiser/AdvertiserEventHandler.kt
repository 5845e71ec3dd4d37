package advertiser

import ru.x5.feature_marketing.mvi.AdvertiserStore

/**
 * Passes the advertiser sheet's UI events to its store.
 */
interface AdvertiserEventHandler {
    fun handle(store: AdvertiserStore, event: AdvertiserEvent)
}
