package app.resources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/**
 * Illustrations of the error views (app.components), light and night variants, picked with
 * app.util2.chooseInt. The app has one error illustration pair, so all three views share it.
 */
object DrawableResources {
    /** Not-found error (clickableOption). */
    @DrawableRes
    val hat: Int = R.drawable.weekly_menu_error_light

    @DrawableRes
    val hat_night: Int = R.drawable.weekly_menu_error_dark

    /** General error (repeatActionButton). */
    @DrawableRes
    val homer: Int = R.drawable.weekly_menu_error_light

    @DrawableRes
    val homer_night: Int = R.drawable.weekly_menu_error_dark

    /** Offline error (repeatIconButton). */
    @DrawableRes
    val cmd_arrow: Int = R.drawable.weekly_menu_error_light

    @DrawableRes
    val cmd_arrow_night: Int = R.drawable.weekly_menu_error_dark

    /** Error view of app.ui.compose.ContentComposables, by theme. */
    @JvmField
    @DrawableRes
    val ICON_LIGHT: Int = R.drawable.weekly_menu_error_light

    @JvmField
    @DrawableRes
    val ICON_DARK: Int = R.drawable.weekly_menu_error_dark

    /** Blocked-material placeholder (app.materials.ui.BlockedPluginKt): light, then dark. */
    @JvmField
    @DrawableRes
    val blockedPlugImage: Int = R.drawable.weekly_menu_error_light

    @JvmField
    @DrawableRes
    val blockedPlugImageAlt: Int = R.drawable.weekly_menu_error_dark
}
