package app.network3

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The client's shared application interceptor (NetworkModule adds it after the User-Agent-Ext and
 * foodrusid interceptors). It takes no arguments and the code shows no header, tag or setting it
 * reads, so it passes each request on unchanged. NOTE: its own behaviour is not known.
 */
internal class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
