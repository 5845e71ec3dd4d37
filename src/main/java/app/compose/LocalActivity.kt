package app.compose

/** The same as app.ui.LocalActivity. */
typealias LocalActivity = app.ui.LocalActivity
