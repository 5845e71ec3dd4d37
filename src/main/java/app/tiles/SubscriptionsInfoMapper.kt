package app.tiles

import app.model.subscriptions.SubscriptionsInfoResponse
import app.social.SubscriptionsInfo

/** The two counts of the response as the domain SubscriptionsInfo. */
fun SubscriptionsInfoResponse.toPair(): SubscriptionsInfo =
    SubscriptionsInfo(followersCount = followersCount, subscriptionsCount = subscriptionsCount)
