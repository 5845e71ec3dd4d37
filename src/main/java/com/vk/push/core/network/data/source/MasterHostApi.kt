/*
 * Runs each host lookup on a dispatcher, Dispatchers.IO by default, and wraps its outcome in a
 * Result, so callers get failures as values instead of thrown exceptions.
 */
package com.vk.push.core.network.data.source

import com.vk.push.common.HostInfoProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

internal class MasterHostApi(
    private val okHttpClient: OkHttpClient,
    private val hostInfoProvider: HostInfoProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Unlike the other two lookups, this one passes no HTTP client or exclusion list to the
     * provider.
     */
    suspend fun getAllExistingHostList() = withContext(dispatcher) {
        runCatching {
            hostInfoProvider.getAllExistingHostList()
        }
    }

    suspend fun getHostList(excludeHosts: List<String>) =
        withContext(dispatcher) {
            runCatching {
                hostInfoProvider.getHostList(
                    okHttpClient,
                    excludeHosts
                )
            }
        }

    /**
     * The exclusion list goes to the provider unchanged, along with the shared client.
     */
    suspend fun getMaster(excludeHosts: List<String>) = withContext(dispatcher) {
        runCatching {
            hostInfoProvider.getMaster(okHttpClient, excludeHosts)
        }
    }

}
