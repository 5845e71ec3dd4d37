package evlavik

import vpnapi.VpnRepository
import dalsafen.VpnLocalDataSource
import dalsafen.VpnRemoteDataSource
import vpnmodel.VpnInfo

/**
 * A [VpnRepository] that retrieves information from both [VpnRemoteDataSource] and [VpnLocalDataSource].
 */
class EvlaVikImpl(
    private val remoteDataSource: VpnRemoteDataSource,
    private val localDataSource: VpnLocalDataSource,
) : VpnRepository {

    override val vpn: VpnInfo?
        get() = localDataSource.vpn

    override suspend fun getVPNAsync(): VpnInfo {
        // Once cached, the local value is returned without any remote call.
        var localVpn: VpnInfo? = localDataSource.vpn
        if (localVpn != null) {
            // Return the already loaded data
            return localVpn
        }

        // Load data from a remote datasource
        val remoteTasks: VpnInfo = remoteDataSource.getVPN() ?: return VpnInfo()

        // Save the data in the local datasource for future use (cache)
        localDataSource.saveVpn(remoteTasks)
        // If the fetch fails, nothing is cached and the next call fetches again.
        return remoteTasks
    }
}
