package app.injection

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the injection area.
 */
object InjectionModule {
    @JvmStatic
    val module: Module = module {
    }
}
