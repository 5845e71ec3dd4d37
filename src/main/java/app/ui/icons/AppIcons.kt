package app.ui.icons

/** The same icons object as icons.AppIcons (one set of icons for the app). */
typealias AppIcons = icons.AppIcons
