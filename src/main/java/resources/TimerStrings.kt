package resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the cook timer's start sheet: the wheel unit labels and the start button. */
object TimerStrings {
    @StringRes val hours: Int = R.string.cook_timer_hours
    @StringRes val minutes: Int = R.string.cook_timer_minutes
    @StringRes val seconds: Int = R.string.cook_timer_seconds
    @StringRes val startTimer: Int = R.string.cook_timer_start
}
