package app.provider

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the provider area.
 */
object ModuleProvider {
    @JvmStatic
    val module: Module = module {
    }
}
