package fridgeres

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the fridge screen's snackbars (fridgeSingleEventHandler). */
object FridgeStrings {
    // Shown when the store refuses another product (FridgeEffect.AddingBlocked): the screen takes
    // at most three products.
    @StringRes
    val errorMessage: Int = R.string.fridge_adding_blocked
}
