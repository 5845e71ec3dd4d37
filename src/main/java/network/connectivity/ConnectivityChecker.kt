package network.connectivity

/**
 * Tells whether a network usable for requests is available now.
 */
interface ConnectivityChecker {
    val isNetworkAvailable: Boolean
}
