package result

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionRunCallback
import ru.x5.feature_weekly_menu.presentation.widget.actions.Update
import ru.x5.food.R

/**
 * The weekly menu widget's error card (MealItemView.ShowError): a message and a tappable label
 * whose action asks the widget receiver to load the menu again (Update).
 */
enum class ErrorDetails(@StringRes private val messageRes: Int, @StringRes private val actionLabelRes: Int) {
    NO_INTERNET_CONNECTION(R.string.error_no_internet, R.string.weekly_menu_error_button),
    COMMON(R.string.weekly_menu_error, R.string.weekly_menu_error_button),
    SERVICE_NOT_AVAILABLE(R.string.weekly_menu_error_title, R.string.weekly_menu_error_button);

    val message: String
        @Composable get() = LocalContext.current.getString(messageRes)

    val actionLabel: String
        @Composable get() = LocalContext.current.getString(actionLabelRes)

    val action: Action
        get() = actionRunCallback<Update>()
}
