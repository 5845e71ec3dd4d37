/*
 * Gives coil a fetcher for http and https URIs that downloads through an OkHttp client, built
 * lazily once per Factory by HttpClientFactory.createForApi. Each fetch reads the CDN timeout from
 * the remote config and runs the blocking call on Dispatchers.IO with that timeout as the limit
 * for the whole call. It then reads the full body into memory and hands it to coil as a
 * network-sourced image with the body's type/subtype as the mime type.
 */
package ru.x5.media.imageloading

import coil3.ImageLoader
import coil3.Uri
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import ru.x5.media.config.AdSdkRemoteConfigRepository
import ru.x5.media.data.network.HttpClientFactory

/**
 * Loads http(s) images of ads with the SDK's OkHttp client; each call is limited by the remote
 * config's CDN response timeout (maxCdnResponseTimeoutMs).
 */
internal class SdkOkHttpUrlFetcher(
    private val url: String,
    private val options: Options,
    private val configRepository: AdSdkRemoteConfigRepository,
    private val httpClient: OkHttpClient,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val timeoutMs = configRepository.getRuntimeConfig().maxCdnResponseTimeoutMs
        return withContext(Dispatchers.IO) {
            val call = httpClient.newCall(Request.Builder().url(url).build())
            // A call timeout covers the whole call, from connecting through reading the body, so
            // with 3000 a download that takes four seconds fails.
            call.timeout().timeout(timeoutMs, TimeUnit.MILLISECONDS)
            call.execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    // A non-2xx code or a missing body throws, so coil sees the load as failed.
                    throw IOException("HTTP ${response.code}: ${response.message}")
                }
                val buffer = Buffer()
                body.source().readAll(buffer)
                SourceFetchResult(
                    source = ImageSource(buffer, options.fileSystem),
                    mimeType = body.contentType()?.let { "${it.type}/${it.subtype}" },
                    dataSource = DataSource.NETWORK,
                )
            }
        }
    }

    class Factory(
        private val configRepository: AdSdkRemoteConfigRepository,
    ) : Fetcher.Factory<Uri> {

        private val httpClient: OkHttpClient by lazy { HttpClientFactory.createForApi() }

        /**
         * Any other scheme returns null, leaving the URI to coil's other fetchers.
         */
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            if (data.scheme != "http" && data.scheme != "https") return null
            return SdkOkHttpUrlFetcher(data.toString(), options, configRepository, httpClient)
        }
    }
}
