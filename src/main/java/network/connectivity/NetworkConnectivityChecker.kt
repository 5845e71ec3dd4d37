/*
 * Reports whether the device has a working internet connection through the ConnectivityManager.
 * The active network counts only when its capabilities include both INTERNET and VALIDATED. A
 * SecurityException falls back to the older NetworkInfo check, and any other failure reports true.
 */
package network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo

class NetworkConnectivityChecker(applicationContext: Context) : ConnectivityChecker {
    private val connectivityManager: ConnectivityManager?

    init {
        // The as? cast yields null instead of throwing when the service is not a
        // ConnectivityManager, and a null manager makes the check return false.
        this.connectivityManager = applicationContext.getSystemService("connectivity") as? ConnectivityManager
    }

    override val isNetworkAvailable: Boolean
        get() {
            try {
                try {
                    if (connectivityManager != null) {
                        val network = connectivityManager.activeNetwork
                        if (network != null) {
                            val capabilities =
                                this.connectivityManager.getNetworkCapabilities(network)
                            if (capabilities == null) {
                                return false
                            }
                            // INTERNET only says the network is meant to reach the internet;
                            // VALIDATED means the system has confirmed that it actually does.
                            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        }
                    }
                    // Reached when there is no manager or no active network.
                    return false
                } catch (e: SecurityException) {
                    // Fall back to the older network info API when capabilities can't be read
                    val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
                    return networkInfo != null && networkInfo.isConnected
                }
            } catch (e: Exception) {
                // Assume a connection when the check itself fails
                return true
            }
        }
}
