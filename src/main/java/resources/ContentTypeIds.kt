package resources

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources of the material type filter (MaterialTypeFilterRadioButton labels).
 */
object ContentTypeIds {

    @StringRes
    val all: Int = R.string.all

    @StringRes
    val news: Int = R.string.news_section_title

    @StringRes
    val recipes: Int = R.string.recipes_title

    @StringRes
    val articles: Int = R.string.articles_title

    @StringRes
    val products: Int = R.string.material_type_products

    /** Default label of the alert dialog's dismiss button (alertdialog.alertDialogContent). */
    @StringRes
    val alertDismiss: Int = R.string.label_act_cancel

    /** Default label of the alert dialog's confirm button. */
    @StringRes
    val alertConfirm: Int = R.string.snackbar_action

    // In-app update texts (app/inappupdate/InAppUpdateViewKt).
    @StringRes
    val inAppUpdateError: Int = R.string.in_app_update_error

    @StringRes
    val retry: Int = R.string.button_retry

    @StringRes
    val installDialogTitle: Int = R.string.in_app_update_install_title

    @StringRes
    val installDialogMessage: Int = R.string.in_app_update_install_message

    @StringRes
    val installDialogConfirm: Int = R.string.in_app_update_install_confirm

    @StringRes
    val installDialogDismiss: Int = R.string.in_app_update_install_dismiss

    /** The "new" badge of the home MY tab (main.ui.MainTabs). */
    @StringRes
    val tagNew: Int = R.string.main_tab_badge_new

    /** Title of the photo picker sheet's app bar (app.dispatch.ComposableCache). */
    @StringRes
    val pickerTitle: Int = R.string.pick_image_title
}
