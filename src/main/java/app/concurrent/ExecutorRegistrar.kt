/*
 * Turns one of four qualified executors into a coroutine dispatcher, chosen by the kind number
 * given at construction. The companion object keeps one shared factory for each kind, 0 to 3.
 */
package app.concurrent

import com.google.crypto.tink.internal.s_2
import eq.CoroutineBuilders
import java.util.concurrent.Executor
import rh.BackgroundExecutor
import rh.CallbackExecutor
import rh.ImageExecutor
import rh.NetworkExecutor
import sh.InstanceFactory
import sh.QualifiedType

class ExecutorRegistrar(@JvmField val kind: Int) :
    InstanceFactory {

    /**
     * Each call looks up the Executor from the resolver again and passes it to
     * CoroutineBuilders.asDispatcher. Kind 0 picks the callback executor, 1 the background one and
     * 2 the image one. Every other value, not only 3, falls to the network executor.
     */
    override fun create(resolver: s_2): Any = when (kind) {
        0 -> CoroutineBuilders.asDispatcher(resolver.c(QualifiedType(CallbackExecutor::class.java,
            Executor::class.java)) as Executor)

        1 -> CoroutineBuilders.asDispatcher(resolver.c(QualifiedType(BackgroundExecutor::class.java,
            Executor::class.java)) as Executor)

        2 -> CoroutineBuilders.asDispatcher(resolver.c(QualifiedType(ImageExecutor::class.java,
            Executor::class.java)) as Executor)

        else -> CoroutineBuilders.asDispatcher(resolver.c(QualifiedType(NetworkExecutor::class.java,
            Executor::class.java)) as Executor)
    }

    companion object {

        @JvmField
        val CALLBACK = ExecutorRegistrar(0)

        @JvmField
        val BACKGROUND = ExecutorRegistrar(1)

        @JvmField
        val IMAGE = ExecutorRegistrar(2)

        @JvmField
        val NETWORK = ExecutorRegistrar(3)
    }
}
