/*
 * Sets the global network environment to STAGE, builds the API client and checks that it keeps a
 * default client's host name verifier and rejects an empty certificate chain.
 */
package ru.x5.media.data.network

import okhttp3.OkHttpClient
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.x5.media.ApiEnvironment

/** On stage the API client keeps the default certificate and host name checks. */
class HttpClientFactoryStageTest {

    @Test
    fun stageApiClientVerifiesCertificatesAndHostNames() {
        NetworkConfig.setEnvironment(ApiEnvironment.STAGE)
        try {
            val client = HttpClientFactory.createForApi()
            assertSame(OkHttpClient().hostnameVerifier, client.hostnameVerifier)
            assertThrows(Exception::class.java) { client.x509TrustManager!!.checkServerTrusted(emptyArray(), "RSA") }
        } finally {
            // Resets to PROD even if an assert fails, so the global setting does not reach other
            // tests.
            NetworkConfig.setEnvironment(ApiEnvironment.PROD)
        }
    }
}
