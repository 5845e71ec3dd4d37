package dalsafen

import infoapi.InfoApi
import vpnmodel.VpnInfo

/**
 * Реализация удаленного источника данных для получения информации о VPN.
 */
internal class VPNRemoteDataSourceImpl(
    private val infoApi: InfoApi,
) : VpnRemoteDataSource {

    /**
     * Получить информацию о VPN пользователя.
     *
     * @return Информация о VPN или null, если запрос завершился ошибкой.
     */
    override suspend fun getVPN(): VpnInfo? {
        // Any failure in the request or the mapping yields null instead of propagating.
        return runCatching {
            val vpn = infoApi.getVpn()
            VpnInfo(
                country = vpn.isFromRussia,
                ip = vpn.ip,
            )
        }.getOrNull()
    }
}
