package app.ui.theme

/** The fixed colours (not following the theme), as app.ui.colors.AppColors. */
typealias AppPalette = app.ui.colors.AppColors
