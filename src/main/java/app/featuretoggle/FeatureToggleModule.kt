package app.featuretoggle

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the feature toggle area.
 */
object FeatureToggleModule {
    @JvmStatic
    val module: Module = module {
    }
}
