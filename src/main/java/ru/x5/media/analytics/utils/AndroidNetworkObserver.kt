/*
 * Turns Android connectivity callbacks into a cold Flow of NetworkState. Each collection registers
 * its own callback for an unmodified network request and then emits a starting state taken from
 * the active network's capabilities. The flow then forwards availability changes, and when the
 * collector stops it unregisters the callback.
 */
package ru.x5.media.analytics.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class AndroidNetworkObserver(context: Context) : NetworkObserver {

    private val connectivityManager = context.applicationContext.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    override fun observeNetworkState(): Flow<NetworkState> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Tracks the networks reported as available, so LOST is sent only after the last of
            // them is lost, not when any single one drops.
            private val networks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                networks.add(network)
                trySend(NetworkState.AVAILABLE)
            }

            override fun onLost(network: Network) {
                networks.remove(network)
                if (networks.isEmpty()) {
                    trySend(NetworkState.LOST)
                }
            }
        }
        val request = NetworkRequest.Builder()
            .build()
        connectivityManager.registerNetworkCallback(request, callback)

        // When there is no active network, the capabilities are null and the starting state is
        // LOST.
        val currentNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(currentNetwork)
        // The starting state requires both the internet and validated capabilities, while later
        // onAvailable calls emit AVAILABLE without checking either.
        val currentState = if (
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            NetworkState.AVAILABLE
        } else {
            NetworkState.LOST
        }
        // The callback is registered before this send, so a callback emission can reach the
        // collector ahead of this starting state.
        trySend(currentState)

        // Suspends until the collector cancels, then unregisters, so the callback does not outlive
        // its flow.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
