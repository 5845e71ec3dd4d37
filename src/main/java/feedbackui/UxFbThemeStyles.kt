package feedbackui

import androidx.annotation.StyleRes
import ru.x5.food.R

/** Styles holding the UX feedback colours (R.styleable.UXFBStyle) for each app theme. */
object UxFbThemeStyles {
    @StyleRes
    val light: Int = R.style.UXFBLightTheme

    @StyleRes
    val dark: Int = R.style.UXFBDarkTheme
}
