package app.resources

import ru.x5.food.R

/** String resource ids of the product replacement screen; resolve them with stringResource. */
object ElveNixStrings {
    val title: Int = R.string.recipe_replace_title
    val applyButton: Int = R.string.apply
}
