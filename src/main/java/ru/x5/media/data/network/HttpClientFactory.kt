package ru.x5.media.data.network

import er.i0_2
import okhttp3.OkHttpClient
import fr.b_2
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

internal object HttpClientFactory {

	fun createForApi(): OkHttpClient {
		return i0_2().apply {
			b(NetworkConfig.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			d(NetworkConfig.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			f(NetworkConfig.WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
		}.let(::configureClient).let { OkHttpClient(it) }
	}

	/**
	 * HTTP-клиент для отправки пикселов.
	 */
	fun createForPixels(): OkHttpClient {
		return i0_2().apply {
			w = b_2.b("timeout", NetworkConfig.PIXEL_CALL_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			b(NetworkConfig.PIXEL_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			d(NetworkConfig.PIXEL_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			f(NetworkConfig.PIXEL_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
			h = false
			i = false
		}.let(::configureClient).let { OkHttpClient(it) }
	}

	// На стейдже: доверие любым сертификатам и хостам, логирование тел запросов
	private fun configureClient(builder: i0_2): i0_2 {
		if (!NetworkConfig.isStageEnvironment()) {
			return builder
		}
		builder.e(stageSocketFactory, stageTrustManager)
		builder.c(HostnameVerifier { _: String?, _: SSLSession? -> true })
		val loggingInterceptor = HttpLoggingInterceptor()
		loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY)
		builder.d.add(loggingInterceptor)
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
