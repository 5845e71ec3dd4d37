/*
 * Holds the config service URLs and picks the base URL by environment: STAGE gets the stage host
 * and PROD gets the production host.
 */
package ru.x5.media.config.data.network

import ru.x5.media.X5MediaEnvironment

internal object NetworkConfig {

    const val BASE_URL = "https://config.example"

    const val DEV_BASE_URL = "https://config-stage.example"

    const val REMOTE_CONFIG_URL = "/api/v1/configure"

    fun getBaseUrl(environment: X5MediaEnvironment): String = when (environment) {
        X5MediaEnvironment.STAGE -> DEV_BASE_URL
        X5MediaEnvironment.PROD -> BASE_URL
    }
}
