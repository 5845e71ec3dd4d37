package images

import androidx.annotation.DrawableRes
import ru.x5.food.R

/**
 * Illustrations of the empty and error states. The app's resources have no art of their own for
 * them, so the empty states use the generic placeholder and the error states the error image.
 */
object AppImages {
    @DrawableRes val noVideos: Int = R.drawable.ic_placeholder
    @DrawableRes val videosError: Int = R.drawable.ic_error
    @DrawableRes val emptyState: Int = R.drawable.ic_placeholder
    @DrawableRes val errorState: Int = R.drawable.ic_error
}
