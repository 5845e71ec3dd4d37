/*
 * Each time ConnectivityManager reports a network as available, this callback sends an HTTP GET to
 * the given URL over that specific network and reports each stage as text through setStatus. The
 * request runs asynchronously through OkHttp's enqueue. When it fails or finishes, onComplete is
 * called with this callback instance.
 */
package app.food3

import android.net.ConnectivityManager
import android.net.Network
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class NetworkAvailableCallback(
    private val url: String,
    private val onComplete: (NetworkAvailableCallback) -> Unit,
    private val setStatus: (String) -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        setStatus("Мобильная сеть доступна")
        val clientBuilder = OkHttpClient.Builder()
        val socketFactory = network.socketFactory
        // Binding the client to this Network's socket factory sends the request's sockets through
        // that network rather than the default route.
        clientBuilder.socketFactory(socketFactory)
        val client = clientBuilder.build()
        val request = Request.Builder().url(url).build()
        setStatus("Выполнение запроса")
        client.newCall(request).enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    setStatus("Запрос завершился с ошибкой ${e.message}")
                    onComplete(this@NetworkAvailableCallback)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // string() reads the whole response body into memory. The finally block
                        // makes sure onComplete still runs if reading the body throws.
                        setStatus("Запрос завершился успешно code = ${response.code}, body = ${response.body?.string()}")
                    } finally {
                        onComplete(this@NetworkAvailableCallback)
                    }
                }
            },
        )
    }
}
