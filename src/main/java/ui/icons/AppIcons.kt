package ui.icons

/** The same icons object as icons.AppIcons. */
typealias AppIcons = icons.AppIcons
