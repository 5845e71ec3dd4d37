package illustrations

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Illustrations of the list states (favourites pages). Drawables GUESS among those in res. */
object Illustrations {
    @DrawableRes
    val error: Int = R.drawable.ic_error

    @DrawableRes
    val empty: Int = R.drawable.img_my_comments_empty_light
}
