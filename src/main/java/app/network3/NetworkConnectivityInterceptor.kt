package app.network3

import app.error.AppError.OfflineFailure
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import network.connectivity.ConnectivityChecker as NetworkMonitorManager

/**
 * Интерцептор для проверки сетевого подключения.
 *
 * Выполняет только синхронную проверку доступности сети.
 *
 * При недоступности сети немедленно выбрасывает [OfflineFailure] с сохраненной
 * общей instance.
 * Используется оригинальный request из цепочки без модификаций.
 */
internal class NetworkConnectivityInterceptor(
    private val networkMonitorManager: NetworkMonitorManager
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        // Синхронная проверка сети
        if (!networkMonitorManager.isNetworkAvailable) {
            // The chain does not proceed when offline, so later interceptors and the network never
            // see the call. The same shared instance is thrown every time.
            throw OfflineFailure.offline
        }

        val realChain = chain as RealInterceptorChain
        return realChain.proceed(realChain.request() as Request)
    }
}
