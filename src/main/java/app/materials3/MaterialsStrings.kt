package app.materials3

import androidx.annotation.StringRes
import ru.x5.food.R

/** String resources of the materials sections. */
object MaterialsStrings {
    /** Retry button of a section's error state (app.profile2). */
    @StringRes
    val retry: Int = R.string.retry
}
