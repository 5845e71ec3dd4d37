/*
 * Maps each kind to one handler registration on the client. The block is cast to a three-argument
 * function and wrapped in an.d1_2 with a tag from 3 to 6. It is then added to client.g, client.i
 * or client.h at a fixed phase. Any kind other than 0, 1 or 2 takes the error branch.
 */
package app.flow2

import bn.a_2

// Installs the handler as an interceptor; kind selects the pipeline and phase.
class PluginInstaller(kind: Int) : a_2 {
    val kind: Int = kind

    companion object {
        val ON_REQUEST: PluginInstaller = PluginInstaller(0)

        val ON_STATE: PluginInstaller = PluginInstaller(1)

        val ON_RESPONSE: PluginInstaller = PluginInstaller(2)

        val ON_ERROR: PluginInstaller = PluginInstaller(3)
    }

    public override fun a(client: um.c_2, block: dp.j_2) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if block is not a three-argument function.
                val handler = block as Function3<Any?, Any?, Any?, Any?>
                client.g.g(`in`.b_2.j, an.d1_2(handler, null, 3))
            }
            1 -> {
                val handler = block as Function3<Any?, Any?, Any?, Any?>
                // A new object is built on each call, and the handler is registered on it rather
                // than on in.b_2.h.
                val event = d9.c_2("AfterState", 9, false)
                client.i.f(`in`.b_2.h, event)
                client.i.g(event, an.d1_2(handler, null, 4))
            }
            2 -> {
                val handler = block as Function3<Any?, Any?, Any?, Any?>
                client.i.g(`in`.b_2.h, an.d1_2(handler, null, 5))
            }
            else -> {
                val handler = block as Function3<Any?, Any?, Any?, Any?>
                client.h.g(hn.e_2.n, an.d1_2(handler, null, 6))
            }
        }
    }
}
