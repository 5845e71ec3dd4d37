package ui

/** The same as app.ui.LocalComponentActivity. */
typealias LocalComponentActivity = app.ui.LocalComponentActivity
