package app.ucp

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the UCP push area.
 */
object UcpModule {
    @JvmStatic
    val module: Module = module {
    }
}
