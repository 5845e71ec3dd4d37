/*
 * Lists the actions a timer screen can send as one sealed set, so a `when` over TimerAction can
 * cover each case without an else branch.
 */
package app.weldato

import ru.x5.feature_cook_timer.domain.WeldaToTime

sealed interface TimerAction {
	data class StartTimer(val time: WeldaToTime, val recipeId: Int) : TimerAction
	/**
	 * isFromDialog defaults to false, so callers can omit it.
	 */
	data class RestartTimer(val isFromDialog: Boolean = false) : TimerAction
	data object PauseTimer : TimerAction
	data object ResumeTimer : TimerAction
	data object RequestStopTimer : TimerAction
	data object StopTimer : TimerAction
	data object DismissStopConfirmationDialog : TimerAction
	data object DismissTimerFinishedDialog : TimerAction
	data object TimerFinished : TimerAction
	data class AddTime(val time: Int) : TimerAction
}
