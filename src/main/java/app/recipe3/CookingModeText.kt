package app.recipe3

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * Text of the cooking mode hint sheet (CookingModeSheets).
 */
object CookingModeText {

    @StringRes
    val hint: Int = R.string.cooking_mode_hint
}
