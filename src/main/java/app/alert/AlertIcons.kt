package app.alert

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the cook timer's controls sheet (app.weldato.ui.TimerScreen). */
object AlertIcons {
    @StringRes val addTimeTitle: Int = R.string.cook_timer_add_time
    @StringRes val pause: Int = R.string.cook_timer_pause
    @StringRes val resume: Int = R.string.cook_timer_resume
    /** The secondary button: opens the recipe the timer was started from. */
    @StringRes val timerMessages: Int = R.string.cook_timer_to_recipe
    /** A preset's label, formatted with its number of minutes. */
    @StringRes val minutesLabel: Int = R.string.cook_timer_minutes_label
}
