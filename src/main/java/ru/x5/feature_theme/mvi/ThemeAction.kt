/*
 * Theme store actions: one reflects the stored theme, one a user click.
 */
package ru.x5.feature_theme.mvi

import app.ui4.MviAction
import app.theme.ThemeApp

sealed class ThemeAction() : MviAction {
    class SelectTheme(val themeApp: ThemeApp) : ThemeAction()
    class ClickTheme(val themeApp: ThemeApp) : ThemeAction()
}
