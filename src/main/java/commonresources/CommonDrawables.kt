package commonresources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Shared icons. */
object CommonDrawables {
    /** The icon before a text button's label (app/catalog/ui/ButtonItems). */
    @DrawableRes fun textButtonIcon(): Int = R.drawable.ic_text_icon
}
