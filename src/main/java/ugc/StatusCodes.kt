package ugc

import androidx.annotation.DrawableRes
import ru.x5.food.R

/**
 * Icons of the UGC recipe statuses that have a status button on the "My recipes" card
 * (UGCRecipe.RecipeStatus.code, shown by RecipeCardStatus as status.iconRes). The res folder has
 * no status icons, so these are the app's general info, alert and success icons.
 */
object StatusCodes {
    /** On moderation. */
    @DrawableRes val draft: Int = R.drawable.ic_info

    @DrawableRes val rejected: Int = R.drawable.ic_alert

    /** Passed moderation, awaiting publication. */
    @DrawableRes val approved: Int = R.drawable.ic_success
}
