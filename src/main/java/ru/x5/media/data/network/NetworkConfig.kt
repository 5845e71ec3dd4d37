/*
 * Holds the network constants and a mutable environment switch. setEnvironment sets both the stage
 * flag and the base URL, so prebidUrl and isStageEnvironment follow the last call. Until that
 * call, PROD and its base URL apply. createJson builds the shared Json setup, which tolerates
 * extra server fields and writes default values.
 */
package ru.x5.media.data.network

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import ru.x5.media.ApiEnvironment

internal object NetworkConfig {

    const val BASE_URL = "https://api.adplatform.example"
    const val DEV_BASE_URL = "https://test.adplatform.example"

    const val PREBID_ENDPOINT = "/api/v1/prebid"


    // Текущий базовый URL — обновляется через setEnvironment()
    var currentBaseUrl: String = BASE_URL
        private set

    private var environment: ApiEnvironment = ApiEnvironment.PROD

    const val CONNECT_TIMEOUT_MS = 10_000L
    const val PREBID_CALL_TIMEOUT_MS = 5_000L
    const val IMAGE_LOAD_CALL_TIMEOUT_MS = 5_000L
    const val DEFAULT_CALL_TIMEOUT_MS = 60_000L
    const val PIXEL_CALL_TIMEOUT_MS = 10_000L
    const val PIXEL_CONNECT_TIMEOUT_MS = 3_000L
    const val PIXEL_READ_TIMEOUT_MS = 5_000L
    const val PIXEL_WRITE_TIMEOUT_MS = 5_000L
    const val READ_TIMEOUT_MS = 20_000L
    const val WRITE_TIMEOUT_MS = 15_000L

    const val CONTENT_TYPE_HEADER = "Content-Type"
    const val CONTENT_TYPE_JSON = "application/json"

    // Настройка билдера Json
    fun configureJson(json: JsonBuilder) {
        // Response fields the DTOs do not declare are skipped instead of failing decoding.
        json.ignoreUnknownKeys = true
        // Null properties are omitted when encoding, and absent nullable fields decode as null.
        json.explicitNulls = false
        // Properties left at their default values are still written into request bodies.
        json.encodeDefaults = true
    }

    fun createJson(): Json = Json(builderAction = ::configureJson)

    /**
     * The getter is evaluated on every read, so after setEnvironment(STAGE) it is DEV_BASE_URL
     * followed by PREBID_ENDPOINT.
     */
    val prebidUrl: String
        get() = currentBaseUrl + PREBID_ENDPOINT

    fun isStageEnvironment(): Boolean = environment == ApiEnvironment.STAGE

    fun setEnvironment(environment: ApiEnvironment) {
        this.environment = environment
        // The when expression must cover every ApiEnvironment value, so adding a new environment
        // requires a branch here.
        this.currentBaseUrl = when (environment) {
            ApiEnvironment.PROD -> BASE_URL
            ApiEnvironment.STAGE -> DEV_BASE_URL
        }
    }
}
