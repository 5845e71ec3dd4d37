/*
 * Builds the two OkHttp clients: one for API requests, with connect, read and write limits from
 * NetworkConfig, and one for pixels. The pixel client also caps the whole call and follows neither
 * plain nor TLS redirects. Both builders pass through configureClient, which attaches a body-level
 * logging interceptor only when NetworkConfig reports the stage environment. The environment is
 * read when a client is built, so a client made before setEnvironment keeps its earlier setup.
 */
package ru.x5.media.data.network

import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

internal object HttpClientFactory {

	fun createForApi(): OkHttpClient {
		return OkHttpClient.Builder().apply {
			// No call timeout is set here, so only the per-phase limits apply: 10 s to connect, 20
			// s to read and 15 s to write.
			connectTimeout(NetworkConfig.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			readTimeout(NetworkConfig.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			writeTimeout(NetworkConfig.WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
		}.let(::configureClient).build()
	}

	/**
	 * HTTP-клиент для отправки пикселов.
	 */
	fun createForPixels(): OkHttpClient {
		return OkHttpClient.Builder().apply {
			// The call timeout bounds the whole exchange, so a pixel hit stops at 10 s even though
			// connect (3 s), write (5 s) and read (5 s) could add up to 13 s.
			callTimeout(NetworkConfig.PIXEL_CALL_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			connectTimeout(NetworkConfig.PIXEL_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			readTimeout(NetworkConfig.PIXEL_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			writeTimeout(NetworkConfig.PIXEL_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			// With redirects off, a 3xx pixel response ends the call instead of triggering a
			// second request.
			followRedirects(false)
			followSslRedirects(false)
		}.let(::configureClient).build()
	}

	// На стейдже: логирование тел запросов (проверка сертификатов и хостов — по умолчанию)
	private fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
		if (!NetworkConfig.isStageEnvironment()) {
			return builder
		}
		val loggingInterceptor = HttpLoggingInterceptor()
		loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY)
		// As a network interceptor, the logger sees each request as actually sent on the wire,
		// including headers OkHttp adds.
		builder.addNetworkInterceptor(loggingInterceptor)
		return builder
	}

	private val stageTrustManagers: Array<TrustManager> by lazy(::createTrustAllManagers)
	private val stageTrustManager: X509TrustManager by lazy { defaultTrustManager() }
	private val stageSocketFactory: SSLSocketFactory by lazy(::createSocketFactory)

	private fun createSocketFactory(): SSLSocketFactory {
		return SSLContext.getInstance("SSL").run {
			init(null, stageTrustManagers, SecureRandom())
			socketFactory
		}
	}

	private fun createTrustAllManagers(): Array<TrustManager> =
		arrayOf(object : X509TrustManager {
			override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
			override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
			override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
		})

	private fun defaultTrustManager(): X509TrustManager =
		stageTrustManagers[0] as X509TrustManager
}
