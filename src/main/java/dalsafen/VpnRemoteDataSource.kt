package dalsafen

import vpnmodel.VpnInfo

interface VpnRemoteDataSource {
    /** The VPN info from the server, or null when the request fails. */
    suspend fun getVPN(): VpnInfo?
}
