package ru.x5.media.config.data.network

import okhttp3.OkHttpClient
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.x5.media.X5MediaEnvironment

/** The config client for STAGE keeps the default certificate and host name checks. */
class HttpClientFactoryStageTest {

    @Test
    fun stageClientVerifiesCertificatesAndHostNames() {
        val client = OkHttpClient.Builder().applyStageInsecureIfNeed(X5MediaEnvironment.STAGE).build()
        assertSame(OkHttpClient().hostnameVerifier, client.hostnameVerifier)
        assertThrows(Exception::class.java) { client.x509TrustManager!!.checkServerTrusted(emptyArray(), "RSA") }
    }
}
