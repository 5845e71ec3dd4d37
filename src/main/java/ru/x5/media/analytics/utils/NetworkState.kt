package ru.x5.media.analytics.utils

/**
 * Network state emitted by [NetworkObserver.observeNetworkState].
 */
enum class NetworkState {
    AVAILABLE,
    LOST,
}
