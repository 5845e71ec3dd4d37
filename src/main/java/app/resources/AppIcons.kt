package app.resources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Drawable ids of icons of the recipe screen. */
object AppIcons {
    /** Icon before the ingredients title (app.dispatch3) - GUESS: no ingredients icon exists, the shopping list icon stands in. */
    @DrawableRes
    val ingredients: Int = R.drawable.ic_shopping_list_icon
}
