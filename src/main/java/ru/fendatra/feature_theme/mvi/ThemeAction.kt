/*
 * Theme screen actions; both cases carry a ThemeApp, imported under the alias Theme.
 */
package ru.fendatra.feature_theme.mvi

import app.ui4.MviAction
import app.theme.ThemeApp as Theme

internal sealed class ThemeAction : MviAction {

    class ClickTheme(
        val themeApp: Theme,
    ) : ThemeAction()

    class SelectTheme(
        val themeApp: Theme,
    ) : ThemeAction()
}
