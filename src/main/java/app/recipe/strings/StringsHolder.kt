package app.recipe.strings

import androidx.annotation.StringRes
import ru.x5.food.R

/** The recipe screen's section titles (VariedMoreSection); NEW string recipe_more_varied_title (GUESS text). */
object StringsHolder {
    @StringRes val variedTitle: Int = R.string.recipe_more_varied_title
}
