/*
 * Holds authorization and premium flags with an immutable advertiser list.
 */
package advertiser

import kotlinx.collections.immutable.ImmutableList

class AdvertisersInfoHolder(
    val isAuthorized: Boolean,
    val isPremium: Boolean,
    val advertisersInfo: ImmutableList<AdvertiserInfo>
)
