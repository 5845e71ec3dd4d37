package resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** String ids of the shared error views (app.components.RepeatButton, kitchen screens). */
object Strings {
    @StringRes
    val errorTitle: Int = R.string.error_default

    @StringRes
    val errorMessage: Int = R.string.error_do_not_expired

    @StringRes
    val searchHint: Int = R.string.search_hint

    @StringRes
    val emptyStateMessage: Int = R.string.nothing_found

    @StringRes
    val emptyStateAction: Int = R.string.search_reset

    /** Sign-in prompt of the favourites tab (app.favorite.FavoriteScreenComposables). */
    @StringRes
    val favoriteUnauthorizedTitle: Int = R.string.not_authorized_title

    @StringRes
    val favoriteUnauthorizedDescription: Int = R.string.not_authorized_message

    @StringRes
    val signIn: Int = R.string.not_authorized_button

    /** The work-in-progress screen (app.login.nav.ScreenComposables). */
    @StringRes
    val workInProgressTitle: Int = R.string.under_construction_title

    @StringRes
    val workInProgressMessage: Int = R.string.under_construction_message

    @StringRes
    val workInProgressAction: Int = R.string.work_in_progress_action

    /** The two icon-and-label rows of the cooking surface (app.cooking.PreviewSurfaceB); GUESS. */
    @JvmField
    @StringRes
    val rowLabel: Int = R.string.cooking_mode_description

    @JvmField
    @StringRes
    val highlightLabel: Int = R.string.start_cooking
}
