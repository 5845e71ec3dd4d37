package app.resources

import ru.x5.food.R

/** String resource ids shared by the app's composables; resolve them with stringResource. */
object Strings {
    val showAll: Int = R.string.show_all
}
