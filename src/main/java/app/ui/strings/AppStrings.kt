package app.ui.strings

import androidx.annotation.StringRes
import ru.x5.food.R

/** Shared texts of the UI components. */
object AppStrings {
    /** Default title of the clickable card (app.chip.ClickableCardWithSurface) - GUESS text. */
    @StringRes
    val defaultCardTitle: Int = R.string.default_card_title
}
