package vpnapi

import vpnmodel.VpnInfo

/**
 * VPN information, cached locally once fetched (EvlaVikImpl).
 */
interface VpnRepository {

    /** The cached value, null before the first fetch. */
    val vpn: VpnInfo?

    suspend fun getVPNAsync(): VpnInfo
}
