/*
 * Starts Koin with the app's own modules plus a shared-preferences single, picks the dark theme
 * through ThemeStore and checks that SettingsStore shows it. It then restarts Koin and expects the
 * choice to be read back. Both starts use the same Robolectric application, so what the first run
 * stored is still there for the second.
 */
package ru.x5.feature_theme.mvi

import android.content.Context
import android.os.Looper
import app.authsettings.AuthSettingsModule
import app.di9.AppModule
import app.settings.di.settingsModule
import app.theme.ThemeApp
import app.theme.ThemeDiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.x5.feature_settings.mvi.SettingsStore

/** Choosing the app's theme, through the modules the app loads: kept, and shown in the settings. */
@RunWith(RobolectricTestRunner::class)
class ThemeChoiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh Koin context on each call; the previous one must be stopped first, as the
     * test does before its second start.
     */
    private fun start() = startKoin {
        androidContext(context)
        modules(
            AppModule.getModule(), ThemeDiModule.getThemeModule(), settingsModule, AuthSettingsModule,
            module { single { context.getSharedPreferences("auth_test", Context.MODE_PRIVATE) } },
        )
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aChosenThemeIsShownInTheSettingsAndKeptForTheNextStart() {
        val koin = start()
        val theme = koin.get<ThemeStore>()
        val settings = koin.get<SettingsStore>()
        // Drains the main looper so the stores' initial loads finish before the default SYSTEM
        // theme is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemeApp.SYSTEM, theme.state.value.selectedThemeApp)

        theme.dispatch(ThemeAction.ClickTheme(ThemeApp.DARK))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemeApp.DARK, theme.state.value.selectedThemeApp)
        assertEquals(ThemeApp.DARK, settings.state.value.theme)

        // Stopping Koin drops both stores, so the next ThemeStore can only learn DARK from what
        // was stored.
        stopKoin()
        val again = start().get<ThemeStore>()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemeApp.DARK, again.state.value.selectedThemeApp)
    }
}
