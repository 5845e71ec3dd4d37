package strings

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources of a material's social buttons (app.ui.card). The resources hold only the one
 * favourites title, so both favourite states are labelled with it (colour and icon tell them apart).
 */
object Strings {
    @StringRes
    val favoriteLabel: Int = R.string.favorite_title

    @StringRes
    val favoriteSelectedLabel: Int = R.string.favorite_title

    @StringRes
    val share: Int = R.string.share
}
