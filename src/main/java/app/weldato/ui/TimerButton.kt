/*
 * Puts a wheel time picker above a full-width start button and hands the picked time to
 * onStartTimer when the button is pressed. The picker pushes every change into timeState, and the
 * button's arguments read that state, so the enabled state follows the wheels on each
 * recomposition.
 */
package app.weldato.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.button.ButtonEnabledState
import app.ui.text.drawDefaultButton
import ru.x5.feature_cook_timer.domain.WeldaToTime
import resources.TimerStrings

@Composable
fun ColumnScope.startTimerButton(onStartTimer: (WeldaToTime) -> Unit) {

    // Starts at zero, matching the picker's default initialTime, so the button begins disabled
    // until a wheel moves.
    val timeState = remember { mutableStateOf(WeldaToTime(0, 0, 0)) }
    WheelTimePickerView(onTimeChange = { timeValue -> timeState.value = timeValue })
    Spacer(Modifier.height(24.dp))

    // The button stays disabled while the picked time is zero
    drawDefaultButton(
        modifier = Modifier.fillMaxWidth(),
        text = androidx.compose.ui.res.stringResource(TimerStrings.startTimer),
        enabledState = if (timeState.value.hours == 0 && timeState.value.minutes == 0 && timeState.value.seconds == 0) ButtonEnabledState.DISABLED else ButtonEnabledState.ENABLED
    ) {
        onStartTimer(timeState.value)
    }
    Spacer(Modifier.height(24.dp))

}
