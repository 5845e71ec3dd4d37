/*
 * Configuration block that sets c to true on the given builder; NativeAdUtils passes it to a_2.a.
 */
package app.nativead

object JsonConfigBlock : (xq.h_2) -> Unit {
    fun configureJson(builder: xq.h_2) {
        builder.c = true
    }

    override fun invoke(builder: xq.h_2) = configureJson(builder)
}
