package shared

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts shared by the profile menus (profile.ui.ProfileScreen). */
object SharedStrings {
    /** The "my sales" (discounts) row, shown to sellers only; the text is a GUESS. */
    @StringRes
    val mySales: Int = R.string.profile_my_sales
}
