package app.network3

import app.session.SidRepository
import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import jr.f_2
import sw.t_2

internal class SidQueryInterceptor(
    private val foodRuSIdRepository: SidRepository,
) : e0_2 {

    override fun intercept(chain: d0_2): r0_2 {
        val realChain = chain as f_2
        var request = realChain.i as l0_2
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
        return realChain.f(request)
    }
}
