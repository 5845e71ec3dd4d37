/*
 * Registers a Koin factory that builds a new TooltipPreferences on each request.
 */
package app.tooltip

import org.koin.dsl.module

val tooltipModule = module {
    factory {
        TooltipPreferences(
            appPreferencesManager = get(),
            tooltipConfig = get(),
        )
    }
}
