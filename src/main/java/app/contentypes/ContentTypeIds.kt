package app.contentypes

import androidx.annotation.StringRes
import ru.x5.food.R

/** String resources of the empty favourites view (app.compose.lambdas.EmptyFavoritesKt). */
object ContentTypeIds {
    @JvmField
    @StringRes
    val emptyFavoritesTitle: Int = R.string.favorites_empty_title

    @JvmField
    @StringRes
    val emptyFavoritesText: Int = R.string.favorites_empty_text
}
