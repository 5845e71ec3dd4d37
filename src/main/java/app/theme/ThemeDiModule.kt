/*
 * Declares the Koin module for the theme feature: one shared repository bound to ThemeRepository,
 * a new ThemeState per request, and a ThemeStore view model with two injected dependencies.
 */
package app.theme

import app.theme2.ThemeState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_theme.mvi.ThemeStore

object ThemeDiModule {
    fun getThemeModule(): Module {
        return themeModule
    }

    private val themeModule = module {
        single { ThemeAppRepository(appPreferencesManager = get()) } bind ThemeRepository::class

        factory { ThemeState() }

        viewModel { ThemeStore(get(), get()) }
    }
}
