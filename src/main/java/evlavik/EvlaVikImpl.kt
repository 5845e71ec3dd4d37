package evlavik

import vpnapi.VpnRepository
import dalsafen.LocalDataSource
import dalsafen.RemoteDataSource
import vpnmodel.VpnInfo

/**
 * A [VpnRepository] that retrieves information from both [RemoteDataSource] and [LocalDataSource].
 */
class EvlaVikImpl(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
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
        val remoteTasks: VpnInfo = remoteDataSource.fetchVpnAsync()

        // Save the data in the local datasource for future use (cache)
        localDataSource.saveVpn(remoteTasks)
        // If the fetch throws, nothing is cached and the next call fetches again.
        return remoteTasks
    }
}
