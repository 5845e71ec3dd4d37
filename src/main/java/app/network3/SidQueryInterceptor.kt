/*
 * Appends the foodrusid query parameter, read from the repository on each request, to calls whose
 * Retrofit service method is annotated with ButtonText; all other requests pass through unchanged.
 */
package app.network3

import app.session.FoodRuSIdRepository as SidRepository
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Invocation

internal class SidQueryInterceptor(
    private val foodRuSIdRepository: SidRepository,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        var request = realChain.request() as Request
        // tag() returns null when there is no tag of that type, which skips the rewrite.
        val invocation = request.tag(Invocation::class.java)

        if (invocation?.method()?.getAnnotation(ButtonText::class.java) != null) {
            val urlBuilder = request.url.newBuilder()
            // addQueryParameter appends rather than replaces, and HttpUrl encodes the value.
            urlBuilder.addQueryParameter("foodrusid", foodRuSIdRepository.foodrusId)
            val newUrl = urlBuilder.build()

            val builder = request.newBuilder()
            builder.url(newUrl)
            request = builder.build()
        }
        return realChain.proceed(request)
    }
}
