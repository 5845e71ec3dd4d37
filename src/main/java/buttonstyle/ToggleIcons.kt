package buttonstyle

import androidx.annotation.DrawableRes

/** The two icons of a two-state button: [icon] while unselected, [selectedIcon] while selected. */
class ToggleIcons(
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
)
