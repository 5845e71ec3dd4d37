package app.theme

import androidx.annotation.StringRes
import ru.x5.food.R

/** The app theme the user can pick; its name is what PreferenceStore keeps (valueOf reads it back). */
enum class ThemeApp(@StringRes val titleRes: Int) {
    SYSTEM(R.string.theme_app_system),
    LIGHT(R.string.theme_app_light),
    DARK(R.string.theme_app_dark),
}
