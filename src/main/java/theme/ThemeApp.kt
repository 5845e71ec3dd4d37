package theme

/** The same enum as app.theme.ThemeApp. */
typealias ThemeApp = app.theme.ThemeApp

/** The same enum as app.theme.ThemeApp (SettingsAction's name). */
typealias Theme = app.theme.ThemeApp

/** The same enum as app.theme.ThemeApp (the theme picker's name). */
typealias ThemeKind = app.theme.ThemeApp
