package app.icons

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Drawable ids of icons, read by Kotlin (properties) and Java callers (AppIcons.INSTANCE.x()). */
object AppIcons {
    /** Default icon of the filter chip (app.chip.FilterChip). */
    @DrawableRes
    val filters: Int = R.drawable.ic_filter_icon

    /** Menu and back buttons of the video cover (app.videocover.VideoCoverIcons). */
    @DrawableRes
    fun menu(): Int = R.drawable.ovp_ic_menu_24

    @DrawableRes
    fun back(): Int = R.drawable.ic_back

    /** Icons before and after the message of the checkout info row (app.checkout.ui.LoadingIndicatorKt). */
    @DrawableRes
    fun leadingIcon(): Int = R.drawable.ic_leading_icon

    @DrawableRes
    fun trailingIcon(): Int = R.drawable.ic_trailing_icon

    /** Promo code row of the UGC recipe form (app.ingredients.ui.PromoCodeScreen). */
    @DrawableRes
    fun promoCodeIcon(): Int = R.drawable.ic_promo_code

    /** The row's change button (GUESS: no edit drawable exists, a right chevron leads on). */
    @DrawableRes
    fun changeIcon(): Int = R.drawable.ic_chevron_right

    /** Icons of the previews (app.ingredients.ui.*Previews). */
    @DrawableRes
    fun primaryIcon(): Int = R.drawable.ic_icon

    @DrawableRes
    fun secondaryIcon(): Int = R.drawable.ic_icon

    @DrawableRes
    fun loaderIcon(): Int = R.drawable.ic_icon
}
