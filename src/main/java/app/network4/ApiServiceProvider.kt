/*
 * Builds a Retrofit instance once, at construction, from the given OkHttp client and the dev-tools
 * API URL.
 */
package app.network4

import devtools.DevToolsRepository
import okhttp3.OkHttpClient

class ApiServiceProvider(devToolsRepository: DevToolsRepository, okHttpClient: OkHttpClient) {
    private val networkModule = NetworkModule()

    val apiService = networkModule.createRetrofit(okHttpClient, devToolsRepository.apiUrl )
}
