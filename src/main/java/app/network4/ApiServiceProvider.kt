package app.network4

import app.devtools.DevToolsRepository
import er.j0_2

class ApiServiceProvider(devToolsRepository: DevToolsRepository, okHttpClient: j0_2) {
    private val networkModule = NetworkModule()

    /**
     * The API URL is read once, so this instance keeps it even if devToolsRepository changes
     * later.
     */
    val apiService = networkModule.createRetrofit(okHttpClient, devToolsRepository.apiUrl() )
}
