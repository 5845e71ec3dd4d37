package app.coroutines3

import androidx.annotation.StringRes
import ru.x5.food.R

/** String resources of the my-sales screen (app.mysales). */
object ContentTypeIds {
    /** App bar title of the my-sales screen. */
    @StringRes
    val mySalesTitle: Int = R.string.profile_my_sales
}
