package app.common

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the common area.
 */
object CommonModule {
    @JvmStatic
    val module: Module = module {
    }
}
