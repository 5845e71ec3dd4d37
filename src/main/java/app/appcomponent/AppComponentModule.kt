package app.appcomponent

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the app component area.
 */
val module: Module = module {
}
