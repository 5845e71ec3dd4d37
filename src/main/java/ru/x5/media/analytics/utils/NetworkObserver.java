/*
 * Contract for a source of network state, exposed as an untyped flow.
 */
package ru.x5.media.analytics.utils;

import kotlinx.coroutines.flow.Flow;

public interface NetworkObserver {
    Flow observeNetworkState();
}
