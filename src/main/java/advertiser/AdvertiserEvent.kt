package advertiser

/**
 * UI events of the advertiser bottom sheet.
 */
sealed interface AdvertiserEvent {
    object Init : AdvertiserEvent
}
