package ru.x5.media.domain.impression

/**
 * Which one-time pixels of an ad were already sent (kept per key in [ImpressionDedupRegistry]).
 */
class ImpressionDedupState(
    @Volatile var renderSent: Boolean = false,
    @Volatile var techSent: Boolean = false,
    @Volatile var viewableSent: Boolean = false,
    @Volatile var clickSent: Boolean = false,
)
