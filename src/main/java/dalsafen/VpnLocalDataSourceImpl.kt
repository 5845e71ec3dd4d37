package dalsafen

import vpnmodel.VpnInfo

/** Keeps the VPN info in memory for the life of the process. */
class VpnLocalDataSourceImpl : VpnLocalDataSource {
    @Volatile
    override var vpn: VpnInfo? = null
        private set

    override fun saveVpn(vpn: VpnInfo) {
        this.vpn = vpn
    }
}
