package app.ui.theme

/** The same icons object as icons.AppIcons. */
typealias AppIcons = icons.AppIcons
