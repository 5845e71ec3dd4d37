package app.ui.palette

/** The fixed colours (not following the theme), as app.ui.colors.AppColors. */
typealias Palette = app.ui.colors.AppColors

/** The same fixed colours. */
typealias AppPalette = app.ui.colors.AppColors
