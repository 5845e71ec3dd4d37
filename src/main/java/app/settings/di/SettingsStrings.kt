/*
 * Holds four string resource ids for the settings screen's texts. The @StringRes marks let lint
 * flag an Int that is not a string id.
 */
package app.settings.di

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the profile settings screen (app.compose2). */
object SettingsStrings {
    @StringRes
    val generalSectionTitle: Int = R.string.settings_general_section

    @StringRes
    val pushSectionTitle: Int = R.string.settings_notifications

    @StringRes
    val authTypeTitle: Int = R.string.auth_settings_title

    @StringRes
    val themeTitle: Int = R.string.theme_screen_title
}
