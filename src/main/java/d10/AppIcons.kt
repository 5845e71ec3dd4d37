package d10

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Icons of the favourites sheet (app/ui/bottomsheet/FavoriteDialog). */
object AppIcons {
    @DrawableRes val favorite: Int = R.drawable.ic_favorite_icon
}
