package app.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources shared by error texts.
 */
object ErrorStrings {

    @StringRes
    val defaultErrorMessage: Int = R.string.error_default

    @StringRes
    val unknownError: Int = R.string.error_default

    @StringRes
    val offlineError: Int = R.string.error_offline

    @StringRes
    val timeoutError: Int = R.string.error_network_timeout

    // Shown for a user with no nickname and no first or last name.
    @StringRes
    val fallbackTitle: Int = R.string.user_fallback_title

    // Texts of the error views of app.components.actionStateContent.
    @StringRes
    val labeledTitle: Int = R.string.error_waf_title

    @StringRes
    val labeledText: Int = R.string.error_waf_text

    @StringRes
    val labeledTextWithMessage: Int = R.string.error_waf_text_with_message

    @StringRes
    val labeledAction: Int = R.string.error_waf_action

    @StringRes
    val clickableOptionTitle: Int = R.string.error_not_found_title

    @StringRes
    val clickableOptionText: Int = R.string.error_not_found_text

    @StringRes
    val clickableOptionAction: Int = R.string.error_not_found_action

    @StringRes
    val repeatActionTitle: Int = R.string.error_default

    @StringRes
    val repeatActionText: Int = R.string.error_do_not_expired

    @StringRes
    val repeatActionLabel: Int = R.string.error_action_button

    @StringRes
    val repeatIconTitle: Int = R.string.error_offline

    @StringRes
    val repeatIconText: Int = R.string.error_offline_text

    // The note under the recipe's source link (app.dispatch3.ImpressionScreen); text GUESS.
    @StringRes
    val footerNote: Int = R.string.recipe_footer_note

    // The error view of app.ui.compose.ContentComposables (Java reads them as static fields).
    @JvmField
    @StringRes
    val ERROR_TITLE_RES: Int = R.string.weekly_menu_error_title

    @JvmField
    @StringRes
    val ERROR_MESSAGE_RES: Int = R.string.weekly_menu_error_subtitle

    @JvmField
    @StringRes
    val ERROR_ACTION_RES: Int = R.string.retry
}
