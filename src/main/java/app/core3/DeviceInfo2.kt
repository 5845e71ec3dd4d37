/*
 * Reads the app's version and the active network's transport from Android system services. Each
 * function is stateless and looks everything up again from the given Context.
 */
package app.core3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object DeviceInfo2 {
    /**
     * A null versionName in the package info gives an empty string.
     */
    fun getVersionName(context: Context): String =
        context.getApplicationContext().getPackageManager()
            .getPackageInfo(context.getApplicationContext().getPackageName(), 0)
            .versionName
            ?: ""

    /**
     * longVersionCode is turned into decimal text.
     */
    fun getVersionCode(context: Context): String =
        context.getPackageManager()
            .getPackageInfo(context.getApplicationContext().getPackageName(), 0)
            .longVersionCode
            .toString()

    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): String {
        val connectivityManager =
            context.getSystemService("connectivity")
                as ConnectivityManager
        // Returns "-" when there is no active network or it has no capabilities.
        val activeNetwork = connectivityManager.getActiveNetwork() ?: return "-"
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return "-"
        // Transports are tested in order WIFI, ETHERNET, CELLULAR, so a network with several
        // reports the first match; any other transport gives "?".
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            else -> "?"
        }
    }
}
