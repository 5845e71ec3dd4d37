/*
 * Renders a countdown timer screen that keeps no timer state of its own; the caller passes in the
 * remaining time, the running flag, the dialog visibility and whether the messages button is
 * shown. Each control press becomes a TimerAction sent through onTimerViewEvent, except the
 * messages button, which navigates directly. PresetButton draws each add-time option, and the stop
 * confirmation overlay is composed next to the main column.
 */
package app.weldato.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.alert.AlertIcons
import app.weldato.TimerAction
import app.weldato.dialog.StopDialogOverlay
import app.navigation2.Route
import app.navigation2.NavDispatcher as NavigationService
import ui.button.TextLayoutOptions
import androidx.compose.material3.Button
import app.ui.icon.AppIconButton
import icons.AppIcons
import app.ui.text.drawDefaultButton as LabelButton
import app.buttons.OutlinedButton as OutlinedLabelButton
import app.ui.components3.StyledText
import ui2.AppTheme
import androidx.compose.ui.res.stringResource

/**
 * Main timer screen with countdown, add-time presets and controls (pure UI, event-driven).
 */
@Composable
fun TimerScreen(
    modifier: Modifier = Modifier,
    timerId: Int,
    showMessageButton: Boolean,
    timeLeft: Int = 0,
    isRunning: Boolean,
    isStopConfirmationDialogVisible: Boolean,
    onTimerViewEvent: (TimerAction) -> Unit
) {
    // Each preset handler sends AddTime with its own minute count, so the 5 button sends
    // AddTime(5); they are local functions so they can be passed as references to onClick.
    fun onAdd1Min() = onTimerViewEvent(TimerAction.AddTime(1))
    fun onAdd5Min() = onTimerViewEvent(TimerAction.AddTime(5))
    fun onAdd10Min() = onTimerViewEvent(TimerAction.AddTime(10))
    fun onAdd15Min() = onTimerViewEvent(TimerAction.AddTime(15))
    fun onAdd20Min() = onTimerViewEvent(TimerAction.AddTime(20))
    fun onAdd30Min() = onTimerViewEvent(TimerAction.AddTime(30))
    // The action is picked from isRunning as of this composition: a running timer gets PauseTimer,
    // a paused one gets ResumeTimer. The label at the pause/resume button reads the same flag, so
    // text and action stay in step.
    fun onToggleRunning() = if (isRunning) onTimerViewEvent(TimerAction.PauseTimer) else onTimerViewEvent(TimerAction.ResumeTimer)
    fun onCancel() = onTimerViewEvent(TimerAction.DismissStopConfirmationDialog)
    // StopTimer is sent only from the overlay's onNext; the stop icon itself only sends
    // RequestStopTimer.
    fun onNext() = onTimerViewEvent(TimerAction.StopTimer)
    // RestartTimer is built with no arguments, so it relies on its own default values.
    fun onReset() = onTimerViewEvent(TimerAction.RestartTimer())
    fun onStop() = onTimerViewEvent(TimerAction.RequestStopTimer)
    // Unlike the other handlers, this one skips onTimerViewEvent and navigates straight to the
    // path built from timerId, so the event handler never sees this action.
    fun showTimerMessages() {
        val timerKey = Route.Recipe.buildPath(timerId)
        NavigationService.navigate(timerKey)
    }

    // Whether the overlay shows depends only on isStopConfirmationDialogVisible, so it stays up
    // until the caller changes that input, for example after handling
    // DismissStopConfirmationDialog.
    StopDialogOverlay(
        visible = isStopConfirmationDialogVisible,
        onCancel = ::onCancel,
        onNext = ::onNext
    )
    Column(
        modifier = modifier.padding(horizontal = 16.dp)
    ) {
        // Countdown with restart and stop buttons
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TimerDisplay(Modifier, timeLeft, 16, style = AppTheme.typography.headline)
            // The weighted spacer takes all leftover row width, which pushes the restart and stop
            // icons to the right end.
            Spacer(modifier = Modifier.weight(1f))
            AppIconButton(icon = AppIcons.restart, onClick = ::onReset)
            Spacer(modifier = Modifier.width(10.dp))
            AppIconButton(icon = AppIcons.stop, onClick = ::onStop)
        }
        Spacer(modifier = Modifier.height(24.dp))
        StyledText(
            text = stringResource(AlertIcons.addTimeTitle),
            style = AppTheme.typography.headline
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Add time buttons
        Row {
            // The six presets are split into two rows of three, with 12dp gaps inside each row and
            // 12dp between the rows.
            PresetButton(1, ::onAdd1Min)
            Spacer(modifier = Modifier.width(12.dp))
            PresetButton(5, ::onAdd5Min)
            Spacer(modifier = Modifier.width(12.dp))
            PresetButton(10, ::onAdd10Min)
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row {
            PresetButton(15, ::onAdd15Min)
            Spacer(modifier = Modifier.width(12.dp))
            PresetButton(20, ::onAdd20Min)
            Spacer(modifier = Modifier.width(12.dp))
            PresetButton(30, ::onAdd30Min)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Pause / resume button
        val labelOptions = TextLayoutOptions(
            if (isRunning) AppIcons.pause else AppIcons.play,
            TextLayoutOptions.Side.LEFT
        )

        // When running, the label reads pause next to the pause icon; otherwise it reads resume
        // next to the play icon.
        val buttonText =
            if (isRunning) stringResource(AlertIcons.pause) else stringResource(AlertIcons.resume)
        LabelButton(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            layoutOptions = labelOptions,
            onClick = ::onToggleRunning
        )
        // Button to show timer messages
        if (showMessageButton) {
            // The spacer sits inside the condition, so no extra gap is left when the messages
            // button is hidden.
            Spacer(modifier = Modifier.height(10.dp))
            OutlinedLabelButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(AlertIcons.timerMessages),
                onClick = ::showTimerMessages
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Preset button that adds the given number of minutes.
 */
@Composable
private fun PresetButton(
    minutes: Int,
    onClick: () -> Unit,
) {
    // The border and the text both use the primary colour over a transparent container, so the
    // filled Button looks outlined.
    val border = BorderStroke(1.dp, AppTheme.colors.primary)
    val colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
    Button(
        modifier = Modifier,
        onClick = onClick,
        border = border,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        colors = colors
    ) {
        // The minutes value is passed as a format argument, so the 15 preset gets the label
        // resource formatted with 15.
        val minutesText = stringResource(AlertIcons.minutesLabel, minutes)
        StyledText(
            text = minutesText,
            style = AppTheme.typography.label,
            color = AppTheme.colors.primary
        )
    }
}
