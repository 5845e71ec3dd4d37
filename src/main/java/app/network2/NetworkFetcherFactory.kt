/*
 * Creates NetworkFetcher instances for http and https image sources and returns null for any other
 * scheme. The image loader and the main coroutine scope are lazy values shared by every fetcher
 * this factory creates. The connectivity checker is built once, on the first create call that
 * reaches it, from that call's target context, and is then reused for all later fetchers.
 */
package app.network2

import android.content.Context
import app.target.Target
import holder.LazyHolder
import image.ImageOptions
import image.ImageSource
import image.Options
import image.fetch.Fetcher
import image.fetch.FetcherFactory
import kotlinx.coroutines.MainScope
import news.ui.Breadcrumb
import util.UninitializedValue

class NetworkFetcherFactory(
    loader: Breadcrumb,
) : FetcherFactory {
    private val imageLoader = lazy(loader)
    private val fetcherScope = lazy { MainScope() }

    /** Lazily create the [ConnectivityChecker]. */
    private val lazyClient = LazyHolder(27, false).apply {
        initializer = ConnectivityCheckerFactory
        value = UninitializedValue
    }

    override fun create(data: Any, target: Target, options: Options): Fetcher? {
        val source = data as ImageSource
        // Only http and https sources are handled here.
        if (source.scheme != "http" && source.scheme != "https") {
            return null
        }
        val url = source.url
        val imageLoader = imageLoader
        val imageOptions = options as ImageOptions
        // Deferred so the provider is only read from the options if the fetcher actually asks for
        // it.
        val provider = lazy { imageOptions.provider }
        val fetcherScope = fetcherScope
        val context = target.context
        // Double-checked creation of the connectivity checker on first use.
        var client = lazyClient.value
        if (client === UninitializedValue) {
            // The lock and the second check make concurrent first calls agree on a single checker,
            // and clearing the initializer afterwards drops the reference to the factory.
            synchronized(lazyClient) {
                client = lazyClient.value
                if (client === UninitializedValue) {
                    val initializer = lazyClient.initializer as ((Context) -> Any?)?
                    client = initializer!!(context)
                    lazyClient.value = client
                    lazyClient.initializer = null
                }
            }
        }
        return NetworkFetcher(
            url = url,
            target = target,
            imageLoader = imageLoader,
            provider = provider,
            fetcherScope = fetcherScope,
            connectivityChecker = client as ConnectivityChecker,
        )
    }
}
