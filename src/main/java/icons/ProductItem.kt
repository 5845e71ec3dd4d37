package icons

import androidx.annotation.DrawableRes

/** Icons of a material's social buttons (app.ui.card: favourite, comments, share). */
object ProductItem {
    @DrawableRes fun comment(): Int = AppIcons.comments

    @DrawableRes fun favorite(): Int = AppIcons.favoriteIcon()

    @DrawableRes fun favoriteSelected(): Int = AppIcons.favoriteSelectedIcon()

    // The share button's icon, as FavoriteAndShareButtons draws it.
    @DrawableRes fun share(): Int = AppIcons.actionsheet_addtofavorite()
}
