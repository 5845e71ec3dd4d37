package app.network3

import app.error.AuthResult.OfflineFailure
import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import jr.f_2
import network.connectivity.NetworkMonitorManager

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
) : e0_2 {

    override fun intercept(chain: d0_2): r0_2 {
        // Синхронная проверка сети
        if (!networkMonitorManager.isOnline()) {
            // The chain does not proceed when offline, so later interceptors and the network never
            // see the call. The same shared instance is thrown every time.
            throw OfflineFailure.instance
        }

        val realChain = chain as f_2
        return realChain.f(realChain.i as l0_2)
    }
}
