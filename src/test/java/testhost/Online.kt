package testhost

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import javax.net.ssl.SSLContext
import recipeserver.RecipeServer

/**
 * Starts the API server's stand-in and marks the device online: Robolectric's default network
 * lacks the validated capability that the app checks before each request.
 */
fun startServerOnline() {
    RecipeServer.startOnce()
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated())
}

/**
 * The device as a phone is when the app's process starts (DeviceTestRunner calls it before App is
 * created): the server's stand-in up and the active network validated. Robolectric keeps the
 * connectivity state in its shadow's statics, so it holds for the application created next.
 */
object DeviceStart {
    @JvmStatic
    fun serverUpAndOnline() {
        RecipeServer.startOnce()
        // The JDK's TLS tables (its named curves among them) are made once a JVM, by the first TLS
        // engine: made now, before Robolectric puts Conscrypt first, they keep the JDK's own curves.
        SSLContext.getDefault().createSSLEngine()
        ShadowConnectivityManager().run {
            // getActiveNetwork is the shadow's protected implementation of the manager's method.
            val active = javaClass.getDeclaredMethod("getActiveNetwork").apply { isAccessible = true }.invoke(this) as android.net.Network
            setNetworkCapabilities(active, validated())
        }
    }
}

private fun validated(): NetworkCapabilities = ShadowNetworkCapabilities.newInstance().also {
    shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
