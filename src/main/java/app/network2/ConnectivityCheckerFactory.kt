/*
 * Turns a Context into a ConnectivityChecker, returning the NoOp checker when no
 * ConnectivityManager exists, ACCESS_NETWORK_STATE is not granted, or NetworkConnectivityChecker's
 * constructor throws. As a (Context) -> ConnectivityChecker function object, it serves as
 * NetworkFetcherFactory's lazy initializer.
 */
package app.network2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

object ConnectivityCheckerFactory : (Context) -> ConnectivityChecker {
    override fun invoke(context: Context): ConnectivityChecker {
        // Both the service lookup and the permission check use the application context, whatever
        // context is passed in.
        val applicationContext = context.applicationContext
        val connectivityManager = applicationContext.getSystemService(ConnectivityManager::class.java)
        return if (connectivityManager == null ||
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            ConnectivityChecker.NoOp
        } else {
            try {
                NetworkConnectivityChecker(connectivityManager)
            } catch (e: Exception) {
                ConnectivityChecker.NoOp
            }
        }
    }
}
