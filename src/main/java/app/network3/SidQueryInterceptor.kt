package app.network3

import app.session.SidRepository
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import sw.t_2

internal class SidQueryInterceptor(
    private val foodRuSIdRepository: SidRepository,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        var request = realChain.request() as Request
        // Class.cast returns null when there is no tag of that type, which skips the rewrite.
        val invocation = t_2::class.java.cast(request.e[t_2::class.java])

        // Only calls whose method carries @ButtonText get the foodrusid query parameter. All other
        // requests pass through unchanged.
        if (invocation?.c?.getAnnotation(ButtonText::class.java) != null) {
            val urlBuilder = request.a.f()
            urlBuilder.c("foodrusid", foodRuSIdRepository.sid)
            val newUrl = urlBuilder.d()

            val builder = request.a()
            builder.c = newUrl
            request = builder.l()
        }
        return realChain.proceed(request)
    }
}
