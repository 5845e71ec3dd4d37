package ru.x5.media.config.data.network

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import ru.x5.media.X5MediaEnvironment

internal val engineFactory: HttpClientEngineFactory<HttpClientEngineConfig> = OkHttp

/**
 * Lazy-initialized trust manager array that trusts all certificates.
 */
private val trustAllCerts: Array<X509TrustManager> by lazy {
    arrayOf<X509TrustManager>(
        object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
    )
}

/**
 * Lazy-initialized trust manager that trusts all certificates.
 */
private val trustAllCertificatesManager: X509TrustManager by lazy {
    trustAllCerts.first()
}

/**
 * Lazy-initialized SSL socket factory that trusts all certificates.
 */
private val trustAllCertificatesSocketFactory: SSLSocketFactory by lazy {
    val sc = SSLContext.getInstance("SSL")
    sc.init(null, trustAllCerts, SecureRandom())
    sc.socketFactory
}

/**
 * Keeps the platform's default certificate and hostname verification, STAGE included.
 *
 * @param environment Target environment
 * @return This OkHttpClient.Builder for chaining
 */
internal fun OkHttpClient.Builder.applyStageInsecureIfNeed(environment: X5MediaEnvironment): OkHttpClient.Builder = apply {
    if (environment == X5MediaEnvironment.STAGE) {
    }
}

/**
 * Configures the OkHttp engine: keeps the default SSL settings for every environment.
 */
internal fun HttpClientEngineConfig.configureEngine(environment: X5MediaEnvironment) {
    if (this is OkHttpConfig) {
        config {
            applyStageInsecureIfNeed(environment)
        }
    }
}
