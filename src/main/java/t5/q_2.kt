/*
 * Wraps the no-argument k_2 constructor as a function reference, and the shared instance b builds
 * a new k_2 on each invoke.
 */
package t5

import kotlin.jvm.internal.FunctionReferenceImpl

class q_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {

    companion object {
        @JvmField
        val b = q_2(0, k_2::class.java, "<init>", "<init>()V", 0)
    }

    override fun invoke(): Any? = k_2()
}
