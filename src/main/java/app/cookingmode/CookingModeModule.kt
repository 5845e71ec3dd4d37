package app.cookingmode

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the cooking mode area.
 */
object CookingModeModule {
    @JvmStatic
    val module: Module = module {
    }
}
