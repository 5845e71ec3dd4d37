package dalsafen

import vpnmodel.VpnInfo

interface VpnLocalDataSource {
    /** The VPN info saved by saveVpn, or null before the first save. */
    val vpn: VpnInfo?

    fun saveVpn(vpn: VpnInfo)
}
