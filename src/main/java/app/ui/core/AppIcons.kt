package app.ui.core

/** The same icons object as icons.AppIcons. */
typealias AppIcons = icons.AppIcons
