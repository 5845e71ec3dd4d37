/*
 * Holds one snapshot of the timer screen's state; createInitial yields an idle state with recipeId
 * -1, zero times, a zeroed initTime and no dialog.
 */
package app.weldato

import ru.x5.feature_cook_timer.domain.WeldaToTime

data class WeldaToState(
	val recipeId: Int,
	val totalTime: Int,
	val timeLeft: Int,
	val status: TimerStatus = TimerStatus.Idle,
	val initTime: WeldaToTime = WeldaToTime(hours = ZERO, minutes = ZERO, seconds = ZERO),
	val dialog: TimerDialog = TimerDialog.None,
) {
	companion object {
		fun createInitial() = WeldaToState(
			recipeId = -1,
			totalTime = ZERO,
			timeLeft = ZERO
		)

		private const val ZERO = 0
	}
}
