package themes

/** The same enum as app.theme.ThemeApp. */
typealias Theme = app.theme.ThemeApp
