package additionres

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the add-to-shopping-list sheet (shoppinglist.addition). */
object AdditionStrings {
    @StringRes val addToList: Int = R.string.add_to_list
}
