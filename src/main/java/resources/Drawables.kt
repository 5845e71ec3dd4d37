package resources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Images of the shared screens (app/login/nav/ScreenComposables, app/preview/PreviewScreensKt). */
object Drawables {
    /** The icon a defaulted iconRes falls back to. */
    @DrawableRes val defaultIcon: Int = R.drawable.ic_default_icon

    /** The "work in progress" screen's illustration. */
    @DrawableRes val workInProgress: Int = R.drawable.img_under_construction
}
